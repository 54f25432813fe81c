package mmm.mt7.twui.configtool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;
import mmm.mt7.twconfig.TwConfig;

/**
 * Main configuration window. The tree of nodes is on the left, the parameter table and description
 * area on the right. Only one TwConfig transaction is open at a time.
 */
public class TwConfigTool extends TwFrame implements ListSelectionListener, TreeSelectionListener, TwEditor {
  //
  // Data Members
  //	
  private static final int s_nTwEditorDataSourceDefault= 0;
  /**
   * Data source of the open transaction; actionSave uses it to choose where to write.
   */
  private static final int s_nTwEditorDataSourceFile= 1;
  private static final int s_nTwEditorDataSourceSystem= 2;
  /**
   * Commands are compared by reference in actionPerformed, so menus and toolbar buttons must pass
   * these same constants.
   */
  private static final String s_strActionExit= "Exit";
  private static final String s_strActionOpenDefault= "OpenDefault";
  private static final String s_strActionOpenFile= "OpenFile";
  private static final String s_strActionOpenSystem= "OpenSystem";
  private static final String s_strActionSave= "Save";
  private static final String s_strActionSaveAs= "SaveAs";
  private static final String s_strActionSaveSystem= "SaveSystem";
  private static final String s_strActionCopy= "Copy";
  private static final String s_strActionPaste= "Paste";
  private static final String s_strActionDelete= "Delete";
  private static final String s_strActionNewTable= "NewTable";
  private static final String s_strActionNewTouchRegion= "NewRegion";
  private static final String s_strActionAbout= "About";
  private static final String s_strActionRestoreDefaults= "RestoreDefaults";
  private TwConfigToolVersion m_oVersion= new TwConfigToolVersion();
  private TwEditorBrowser editorBrowser;
  private JTextArea editorInfoArea;
  private TwEditorTable editorTable;
  private TwEditorParamInfo editorParamInfo;
  private String editorFileName;
  private JLabel editorFileStatus;
  private int m_nTransactionID;
  private int m_nDataSource;

  //
  // Public Methods
  //
  // public static void main(String[] args)
  public static void main(String[] args) {
    (new TwConfigTool()).show();
  }

  // public TwConfigTool()
  public TwConfigTool() {
    // Order matters. The transaction ID is zeroed before anything can terminate it. The param info
    // exists before the table is built with it. The UI exists before actionOpenDefault uses
    // editorTable and editorBrowser.
    super();
    loadLibraries();

    editorParamInfo= new TwEditorParamInfo();

    initUIComponents();

    actionOpenDefault();

    pack();
  }

  //
  // Events
  //	
  public void actionPerformed(ActionEvent event) {
    // Reference comparison against the constants above; any other command only shows a message.
    String strAction= event.getActionCommand();

    if (strAction == s_strActionExit) {
      actionExit();
    } else if (strAction == s_strActionOpenDefault) {
      actionOpenDefault();
    } else if (strAction == s_strActionOpenFile) {
      actionOpenFile();
    } else if (strAction == s_strActionOpenSystem) {
      actionOpenSystem();
    } else if (strAction == s_strActionSave) {
      actionSave();
    } else if (strAction == s_strActionSaveAs) {
      actionSaveAs();
    } else if (strAction == s_strActionSaveSystem) {
      actionSaveSystem();
    } else if (strAction == s_strActionCopy) {
      actionCutCopyPaste(event);
    } else if (strAction == s_strActionPaste) {
      actionCutCopyPaste(event);
    } else if (strAction == s_strActionDelete) {
      actionDelete();
    } else if (strAction == s_strActionNewTable) {
      actionNewTable();
    } else if (strAction == s_strActionNewTouchRegion) {
      actionNewTouchRegion();
    } else if (strAction == s_strActionAbout) {
      actionAbout();
    } else if (strAction == s_strActionRestoreDefaults) {
      actionRestoreDefaults();
    } else {
      actionNotImplemented(strAction);
    }
  }

  private void actionExit() {
    System.exit(0);
  }

  private void actionOpenDefault() {
    try {
      // When a step throws TwStatus, the later steps are skipped and no message is shown.
      setTransaction(TwConfig.startDefaultTransaction());
      setDefaultSource();
      createTree();
    } catch (TwStatus oStatus) {
    }
  }

  private void actionOpenFile() {
    JFileChooser oFileChooser= new JFileChooser();

    // if user actually chooses a file
    if (oFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      try {
        String strFileName= oFileChooser.getSelectedFile().getPath();

        setTransaction(TwConfig.startDataTransaction(strFileName, false));
        setFileSource(strFileName);

        createTree();
      } catch (TwStatus oStatus) {
      }
    }
  }

  private void actionOpenSystem() {
    try {
      setTransaction(TwConfig.startSystemTransaction());
      setSystemSource();
      createTree();
    } catch (TwStatus oStatus) {
    }
  }

  private void actionSave() {
    // Save writes back to where the data came from. A default configuration has no target, so Save
    // asks for a file.
    if (m_nDataSource == s_nTwEditorDataSourceFile) {
      actionSaveFile(editorFileName);
    } else if (m_nDataSource == s_nTwEditorDataSourceSystem) {
      actionSaveSystem();
    } else {
      actionSaveAs();
    }
  }

  private void actionSaveAs() {
    JFileChooser oFileChooser= new JFileChooser();

    if (oFileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      actionSaveFile(oFileChooser.getSelectedFile().getPath());
    }
  }

  private void actionSaveFile(String strFileName) {
    try {
      // The data source and status label change only after the commit succeeds; a failure is
      // shown.
      TwConfig.commitTransactionToData(m_nTransactionID, strFileName);
      setFileSource(strFileName);
    } catch (TwStatus oStatus) {
      JOptionPane.showMessageDialog(this, oStatus.getMessage());
    }
  }

  private void actionSaveSystem() {
    try {
      TwConfig.commitTransactionToSystem(m_nTransactionID);
      setSystemSource();
    } catch (TwStatus oStatus) {
      JOptionPane.showMessageDialog(this, oStatus.getMessage());
    }
  }

  /**
   * Opening defaults replaces the current transaction, and then that transaction is committed to
   * the system. When opening failed, the transaction is unchanged and nothing is committed.
   */
  private void actionRestoreDefaults() {
    int nTransactionID= m_nTransactionID;
    actionOpenDefault();
    if (m_nTransactionID != nTransactionID) {
      actionSaveSystem();
    }
  }

  private void actionDelete() {
    deleteData();
  }

  private void actionNewTable() {
    loadNewTable();
  }

  private void actionNewTouchRegion() {
    loadNewTouchRegion();
  }

  private void actionAbout() {
    try {
      // Any failed TwLang lookup skips the whole dialog.
      JOptionPane.showMessageDialog(this, TwLang.getString(325) + " " + m_oVersion.getVersion() + "\n" + m_oVersion.getProductName() + "\n\u00A9 " + m_oVersion.getCopyrightDates() + " 3M. " + TwLang.getString(324),
          TwLang.getString(312) + " " + m_oVersion.getProductShorthand() + " " + m_oVersion.getProgramName(), JOptionPane.INFORMATION_MESSAGE);
    } catch (TwStatus oStatus) {
    }
  }

  private void actionNotImplemented(String strAction) {
    JOptionPane.showMessageDialog(this, "Action <" + strAction + "> not implemented");
  }

  // public void valueChanged(TreeSelectionEvent evt)
  public void valueChanged(TreeSelectionEvent evt) {
    // Only an added path sets the node. A removed path leaves node null, which clears the table
    // and the info area.
    TwEditorBrowserNode node= null;
    String strInfo= null;
    TreePath oSelectedPath= null;

    if (evt.isAddedPath()) {
      oSelectedPath= evt.getPath();
    }

    // if the node exists
    if (oSelectedPath != null) {
      // retrieve the top-most node
      Object oNode= oSelectedPath.getLastPathComponent();

      // if the node was returned correctly
      if (oNode != null) {
        // Every tree node is assumed to be a TwEditorBrowserNode.
        node= (TwEditorBrowserNode)oNode;
      }
    }

    // update the table's TwEditorBrowserNode
    editorTable.setNode(node);

    // update the information area
    if (node != null) {
      strInfo= node.getInformationText();
    }

    editorInfoArea.setText(strInfo);
  }

  // public void valueChanged(ListSelectionEvent evt)
  public void valueChanged(ListSelectionEvent evt) {
    // The source is the parameter table's selection model.
    ListSelectionModel oSelectionModel= (ListSelectionModel)evt.getSource();

    // ignore extra messages
    if (oSelectionModel.getValueIsAdjusting()) {
      return;
    }

    // The lowest selected row is used as the parameter index into the group's descriptions; -1
    // means no row is selected.
    int nRow= oSelectionModel.getMinSelectionIndex();
    TwEditorBrowserNode node;

    // if no rows are selected
    if (nRow == -1) {
      node= null;
    }
    // if a row has been selected
    else {
      node= editorTable.getNode();
    }

    String strDescription;

    if (node == null) {
      strDescription= null;
    } else {
      // retrieve the group information
      TwEditorParamInfoGroup oGroupInfo= node.getGroupInfo();

      if (oGroupInfo == null) {
        strDescription= null;
      } else {
        strDescription= oGroupInfo.getParameterLongDescription(nRow);
      }
    }

    editorInfoArea.setText(strDescription);
  }

  //
  // Private Methods
  //	
  // private void loadLibraries()
  private void loadLibraries() {
    // initialize data
    m_nTransactionID= 0;
  }

  // private void initUIComponents()
  private void initUIComponents() {
    initFrame();
    initMenus();
    initToolBars();

    // initialize the main panes
    initWorkArea();
  }

  // private void initFrame()
  private void initFrame() {
    // set the title
    setTitle(m_oVersion.getProductName() + " " + m_oVersion.getProgramName());

    setIconImage(new TwIcon("/images/title.gif").getImage());
    addWindowListener(new TwConfigToolWindowAdapter());
  }

  // private void initMenus()
  private void initMenus() {
    (new TwMenuBar(new TwMenu[]{new TwMenu(269,
        new TwMenuItem[]{new TwMenuItem(252,
            272, s_strActionOpenDefault), new TwMenuItem(253,
            273, s_strActionOpenFile), new TwMenuItem(254,
            274, s_strActionOpenSystem), null, new TwMenuItem(256,
            308, s_strActionSave), new TwMenuItem(257,
            309, s_strActionSaveAs), new TwMenuItem(258,
            310, s_strActionSaveSystem), null, new TwMenuItem(329,
            0, s_strActionRestoreDefaults), null, new TwMenuItem(263,
            281, s_strActionNewTable), new TwMenuItem(264,
            282, s_strActionNewTouchRegion), null, new TwMenuItem(251,
            276, s_strActionExit)}), new TwMenu(270,
        new TwMenuItem[]{new TwMenuItem(260,
            278, s_strActionCopy), new TwMenuItem(262,
            279, s_strActionPaste), new TwMenuItem(265,
            280, s_strActionDelete)}), new TwMenu(271,
        new TwMenuItem[]{new TwMenuItem(267,
            284, s_strActionAbout)})})).attach(this);
  }

  // private void initToolBars()
  private void initToolBars() {
    // Buttons reuse the menu command constants, so both go through actionPerformed.
    TwToolBarPanel oToolBarPanel= new TwToolBarPanel(new TwToolBar[]{
        // file
            new TwToolBar(new TwToolBarButton[]{new TwToolBarButton(s_strActionOpenDefault, "/images/new.gif", 314), new TwToolBarButton(s_strActionOpenFile, "/images/open.gif", 313), new TwToolBarButton(s_strActionSave, "/images/save.gif", 315), new TwToolBarButton(s_strActionRestoreDefaults, "/images/restore.gif", 330), new TwToolBarButton(s_strActionExit, "/images/exit.gif", 316),}),
            // edit
            new TwToolBar(new TwToolBarButton[]{new TwToolBarButton(s_strActionCopy, "/images/copy.gif", 317), new TwToolBarButton(s_strActionPaste, "/images/paste.gif", 318), new TwToolBarButton(s_strActionDelete, "/images/delete.gif", 319),}),
            // help
            new TwToolBar(new TwToolBarButton[]{new TwToolBarButton(s_strActionAbout, "/images/help.gif", 321)})});

    oToolBarPanel.attach(this);

    // initialize the filename status bar
    editorFileStatus= new JLabel();

    // add all the components to the content pane
    JPanel oToolBarPane= new JPanel();
    // The status label sits to the right of the toolbars; setFileSource fits the file name into
    // the width left in this panel.
    oToolBarPane.setLayout(new FlowLayout(FlowLayout.LEFT));

    oToolBarPane.add(oToolBarPanel);
    oToolBarPane.add(editorFileStatus);

    getContentPane().add(oToolBarPane, BorderLayout.NORTH);
  }

  // private void initWorkArea()
  private void initWorkArea() {
    // create the tree
    editorBrowser= new TwEditorBrowser(this, this);
    editorBrowser.addFocusListener(this);

    // create the table
    editorTable= new TwEditorTable(editorParamInfo, this);
    editorTable.addFocusListener(this);

    // create the text area
    JPanel oInfoPanel= initWorkAreaInfo();

    // create the split panes
    double dTreeFraction= 0.33;
    // Initial sizes from a 512x384 area. Tree width (int)(512*0.33) = 168 and tree height 384.
    // Info width 512-168 = 344. Info height 384-(int)(384*0.80) = 384-307 = 77.
    double dTableRatio= 0.80;
    double dInitialWidth= 512.0;
    double dInitialHeight= 384.0;

    int nTreeWidth= (int)(dInitialWidth * dTreeFraction);
    int nInfoWidth= (int)(dInitialWidth - nTreeWidth);
    int nInfoHeight= (int)(dInitialHeight - (int)(dInitialHeight * dTableRatio));

    Dimension oTreeDimension= new Dimension(nTreeWidth, (int)dInitialHeight);
    Dimension oInfoDimension= new Dimension(nInfoWidth, nInfoHeight);

    editorInfoArea.setMinimumSize(oInfoDimension);
    editorInfoArea.setPreferredSize(oInfoDimension);
    editorBrowser.setMinimumSize(oTreeDimension);
    editorBrowser.setPreferredSize(oTreeDimension);

    // initialize the vertical split pane
    JSplitPane oVerticalSplitPane= new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(editorTable), oInfoPanel);
    // The table gets 80% of extra vertical space and the tree gets 33% of extra horizontal space.
    oVerticalSplitPane.setResizeWeight(dTableRatio);

    JSplitPane oHorizontalSplitPane= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(editorBrowser), oVerticalSplitPane);
    oHorizontalSplitPane.setResizeWeight(dTreeFraction);

    // add components to the frame
    getContentPane().add(oHorizontalSplitPane, BorderLayout.CENTER);
  }

  // private JPanel initWorkAreaInfo()
  private JPanel initWorkAreaInfo() {
    // initialize the text area
    editorInfoArea= new JTextArea();
    editorInfoArea.setLineWrap(true);
    editorInfoArea.setWrapStyleWord(true);
    editorInfoArea.setEditable(false);
    editorInfoArea.setMargin(new Insets(0, 2, 0, 2));
    editorInfoArea.setBackground(new Color(1.0f, 1.0f, 0.5625f));

    // initialize the panel
    JPanel oPanel= null;

    // If the label text cannot be loaded, the panel stays null and null is returned.
    try {
      // initialize the label
      JLabel oInfoLabel= new JLabel(TwLang.getString(357));
      oInfoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      oInfoLabel.setBorder(BorderFactory.createRaisedBevelBorder());

      oPanel= new JPanel(new BorderLayout());
      oPanel.add(new JScrollPane(editorInfoArea), BorderLayout.CENTER);
      oPanel.add(oInfoLabel, BorderLayout.NORTH);
    } catch (TwStatus oStatus) {
    }

    return oPanel;
  }

  // private void loadNewTable()
  private void loadNewTable() {
    // if a new instance cannot be inserted at this time
    if (editorBrowser.canInsertInstance(0) == false) {
      try {
        JOptionPane.showMessageDialog(this, TwLang.getString(355));
      } catch (TwStatus oStatus) {
      }

      return;
    }

    String strDefaultName;
    try {
      strDefaultName= TwLang.getString(331);
    }
    // exception code, just in case
    catch (TwStatus oStatus) {
      strDefaultName= "TouchScreen";
    }

    String strName= strDefaultName;
    int nIndex= 0;

    // New table names are made unique among the touch database node's children: "TouchScreen",
    // then "TouchScreen 1", "TouchScreen 2", and so on. The loop ends only when a free name is
    // found.
    TwEditorBrowserNode oTouchScreenNode= editorBrowser.getRoot().getMatch(editorParamInfo.getDatabaseName(0));

    while (true) {
      // if this is an increment name
      if (nIndex > 0) {
        strName= strDefaultName + " " + nIndex;
      }

      // if the name is unique
      if (oTouchScreenNode.getMatch(strName) == null) {
        // add a new touch screen to the data
        editorBrowser.addTouchScreen(strName);
        break;
      }

      // increment the name
      nIndex++;
    }
  }

  // private void loadNewTouchRegion()
  private void loadNewTouchRegion() {
    TwEditorBrowserNode oNode= null;
    String strParent= null;

    String strDefaultName;
    try {
      strDefaultName= TwLang.getString(332);
    }
    // exception code, just in case
    catch (TwStatus oStatus) {
      strDefaultName= "TouchRegion";
    }

    // retrieve the selection path
    TreePath oSelectionPath= editorBrowser.getSelectionPath();
    int nCount;

    // row is not selected
    if ((oSelectionPath == null) || ((nCount= oSelectionPath.getPathCount()) < 2)) {
    }
    // row is selected and at least two nodes in the path
    else {
      // get the last node of the path
      oNode= (TwEditorBrowserNode)oSelectionPath.getPathComponent(nCount - 1);
    }

    // determine to whom this can now be added
    TwEditorBrowserNodeInfo oInfo= null;

    if (oNode != null) {
      oInfo= oNode.getNodeInfo();
    }

    boolean bAllowInsertion= false;

    // no nodes selected
    if (oInfo == null) {
    } else if (oInfo.isTable()) {
      strParent= oInfo.getName();
      bAllowInsertion= true;
    } else if (oInfo.isDatabase()) {
      if (oNode.getDatabaseID() == 0) {
        bAllowInsertion= true;
      }
    }

    // if insertion is not allowed
    if (bAllowInsertion == false) {
      try {
        JOptionPane.showMessageDialog(this, TwLang.getString(334));
      } catch (TwStatus oStatus) {
      }

      return;
    }

    String strName= strDefaultName;
    int nIndex= 0;

    // Same numbering as for tables, checked against the selected node's children: "TouchRegion",
    // "TouchRegion 1", and so on.
    while (true) {
      // if this is an increment name
      if (nIndex > 0) {
        strName= strDefaultName + " " + nIndex;
      }

      // if the name is unique
      if (oNode.getMatch(strName) == null) {
        // add a new touch region to the data
        editorBrowser.addTouchRegion(oNode, strParent, strName);
        break;
      }

      // increment the name
      nIndex++;
    }
  }

  // private void deleteData()
  private void deleteData() {
    // only allow an action based on the selected node's type
    if (editorBrowser.canAlterSelectedNode() == false) {
      try {
        JOptionPane.showMessageDialog(this, TwLang.getString(350));
      } catch (TwStatus oStatus) {
      }

      return;
    }

    // delete the node
    editorBrowser.deleteSelectedNode();
  }

  // private void setTransaction(int nTransactionID)
  private void setTransaction(int nTransactionID) throws TwStatus {
    // terminate the current transaction
    if (m_nTransactionID != 0) {
      // ID 0 means no transaction is open. If terminating the old one throws, the new ID is not
      // stored.
      TwConfig.terminateTransaction(m_nTransactionID);
    }

    m_nTransactionID= nTransactionID;

    // set the table
    editorTable.setTransactionID(nTransactionID);
  }

  // private void setDefaultSource()
  private void setDefaultSource() {
    // A null file name plus the Default source makes Save ask for a file.
    editorFileName= null;

    try {
      editorFileStatus.setText(TwLang.getString(351));
    }
    // text in case an error occurred
    catch (TwStatus oStatus) {
      editorFileStatus.setText("New configuration");
    }

    m_nDataSource= s_nTwEditorDataSourceDefault;

    resetTable();
  }

  // private void setSystemSource()
  private void setSystemSource() {
    editorFileName= null;

    m_nDataSource= s_nTwEditorDataSourceSystem;

    try {
      editorFileStatus.setText(TwLang.getString(352));
    }
    // text in case an error occurred
    catch (TwStatus oStatus) {
      editorFileStatus.setText("System configuration");
    }

    resetTable();
  }

  // private void setFileSource(String strFileName)
  private void setFileSource(String strFileName) {
    // initialize local data
  	int nDivider;
    String strLabelFragment;

    try {
      strLabelFragment= TwLang.getString(354);
    }
    // text in case an error occurred
    catch (TwStatus oStatus) {
      strLabelFragment= "File configuration";
    }

    // set member data
    editorFileName= strFileName;

    editorFileStatus.setText(strLabelFragment + " " + strFileName);

    // retrieve the bounds of the component
    Rectangle oBoundsRect= editorFileStatus.getParent().getBounds();
    Point oLabelLocation= editorFileStatus.getLocation();

    // shorten the file name from the front until the label fits
    nDivider= 1;
    // The name is cut from the front until the label fits the parent's width, less the label's x
    // offset and 20 pixels. Each pass drops one more leading character behind an ellipsis, for
    // example "C:\a\b.cfg" becomes "…:\a\b.cfg", then "…\a\b.cfg". At most, only the last
    // character remains.
    int nAvailableWidth= oBoundsRect.width - oLabelLocation.x - 20;

    while ((editorFileStatus.getMinimumSize().width > nAvailableWidth) && (nDivider != strFileName.length())) {
      editorFileStatus.setText(strLabelFragment + " \u2026" + strFileName.substring(nDivider++));
    }

    m_nDataSource= s_nTwEditorDataSourceFile;

    resetTable();
  }

  // private void resetTable()
  private void resetTable() {
    // reset the current selection
    editorBrowser.setSelectionPath(editorBrowser.getLeadSelectionPath());
  }

  // private void createTree()
  private void createTree() {
    // create the tree
    editorBrowser.createTree(editorParamInfo, m_nTransactionID);
  }

  //
  // Interface Methods
  //	
  // public String getTouchDatabaseName()
  public String getTouchDatabaseName() {
    // Database index 0 is the touch database and index 1 is the display database; the IDs below
    // are the same indexes.
    return editorParamInfo.getDatabaseName(0);
  }

  // public String getDisplayDatabaseName()
  public String getDisplayDatabaseName() {
    return editorParamInfo.getDatabaseName(1);
  }

  // public int getTouchDatabaseID()
  public int getTouchDatabaseID() {
    return 0;
  }

  // public int getDisplayDatabaseID()
  public int getDisplayDatabaseID() {
    return 1;
  }

  // public TwEditorParamInfoDatabase getTouchDatabaseInfo()
  public TwEditorParamInfoDatabase getTouchDatabaseInfo() {
    return editorParamInfo.getDatabaseInfo(0);
  }

  // public TwEditorParamInfoDatabase getDisplayDatabaseInfo()
  public TwEditorParamInfoDatabase getDisplayDatabaseInfo() {
    return editorParamInfo.getDatabaseInfo(1);
  }

  // public int getTransactionID()
  public int getTransactionID() {
    return m_nTransactionID;
  }

  // public int getDatabaseID(String strName)
  public int getDatabaseID(String strName) {
    // Names are compared by reference, so strName must be the instance returned by
    // getDatabaseName. The result is -1 when nothing matches.
    int nCount= editorParamInfo.getDatabaseCount();

    // for each database
    for (int nIndex= 0; nIndex < nCount; nIndex++) {
      // if this data base matches
      if (editorParamInfo.getDatabaseName(nIndex) == strName) {
        return nIndex;
      }
    }

    // not found
    return -1;
  }
}
