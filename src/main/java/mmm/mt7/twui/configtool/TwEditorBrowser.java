/*
 * Shows a configuration as a Swing tree and keeps the tree in step with the editor's open TwConfig
 * transaction. The add, copy and delete paths call TwConfig with the editor's transaction ID
 * first, and change the tree through the TwEditorBrowserModel only if no TwStatus was thrown.
 * Touch regions are mirrored: a region added, renamed or deleted under a database node is matched
 * under that node's table children. The model passes nodeChanged back to renameNode, so finishing
 * an in-place edit commits the rename to the config. The model is installed in the constructor,
 * and every later call reaches the tree through it.
 */
package mmm.mt7.twui.configtool;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mmm.mt7.twcommon.TwStatus;
import mmm.mt7.twconfig.TwConfig;
import mmm.mt7.twconfig.TwParamValue;

class TwEditorBrowser extends JTree implements TwClipboardListener {
  private TwEditorBrowserTransferHandler transferHandler;
  private TwEditor m_oEditor;

  /**
  *	<code>TwEditorBrowser</code> manages the display of the nodes
  *	Provides a set of services for the management of the tree
  *	and the nodes. The functions here range from node creation,
  *	propogation, update, etc.
  *
  *	@param oEditor			(TwEditor) The parent editor for the browser
  *	@param listener			(TreeSelectionListener) Listener notified when the tree selection changes.
  */
  public TwEditorBrowser(TwEditor oEditor, TreeSelectionListener listener) {
    super();

    // The model is built with this browser so that its nodeChanged can call renameNode; it must be
    // installed before anything calls getTwModel.
    setModel(new TwEditorBrowserModel(this));
    m_oEditor = oEditor;
    // The root stays hidden and root handles are shown, so the database nodes under the root
    // appear as expandable top-level entries.
    setRootVisible(false);
    setShowsRootHandles(true);
    // With single selection, getSelectedNode can rely on one selection path.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    addTreeSelectionListener(listener);

    TwEditorBrowserRenderer renderer = new TwEditorBrowserRenderer();
    setCellRenderer(renderer);

    transferHandler = new TwEditorBrowserTransferHandler(this);

    setCellEditor(new TwEditorBrowserCellEditor(this, renderer));
    // Editing is turned on because a cell editor was just set; that editor asks
    // canAlterSelectedNode before each edit.
    setEditable(getCellEditor() != null);

    // A JTree shows no tooltips unless it is registered with the shared ToolTipManager.
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  /**
  *	Creates the editor tree using the list of available
  *	ParamInfo nodes
  *
  *	@param list				(TwEditorParamInfo) List of all available ParamInfo used for building the tree.
  *	@param transactionID	(int) The transaction the tree is read from.
  */
  public void createTree(TwEditorParamInfo list, int transactionID) {
	// The whole tree is replaced by a new root built from the param-info list for the given
	// transaction.
	setRoot(new TwEditorBrowserNode(list, transactionID));
  }

  /**
  *	Adds a touch screen into the config, then addes
  *	a screen node into the tree.
  *
  *	@param name				(String) new name of the selected touch screen
  */
  public void addTouchScreen(String name) {
	  // command config to create
    int transactionID = m_oEditor.getTransactionID();
    try {
      // If the config refuses the new instance, TwStatus skips the tree update, so no node appears
      // for an instance that does not exist.
      TwConfig.createTransactionInstance(transactionID, m_oEditor.getTouchDatabaseID(), name);

	  // command tree
      TwEditorBrowserNode database = getRoot().getMatch(m_oEditor.getTouchDatabaseName());
      addNode(new TwEditorBrowserNode(name, m_oEditor.getTouchDatabaseInfo(), transactionID), database);
    } catch (TwStatus status) { }

  }

/**	Adds a display into the config, then addes
*	a screen node into the tree.
*
*	@param name				(String) new name of the selected display
*/
  public void addDisplay(String name) {

	  //command config to open
    int transactionID = m_oEditor.getTransactionID();
    try {
      TwConfig.createTransactionInstance(transactionID, m_oEditor.getDisplayDatabaseID(), name);

	  // command tree
      TwEditorBrowserNode database = getRoot().getMatch(m_oEditor.getDisplayDatabaseName());
      addNode(new TwEditorBrowserNode(name, m_oEditor.getDisplayDatabaseInfo(), transactionID), database);
    } catch (TwStatus status) { }
  }

  /**	Adds a TouchRegion into the config, then addes
   *  a region node into the tree.
   *
   *	@param parent			(TwEditorBrowserNode) node the new region is added under
   *	@param touchScreen		(String) touch screen the region belongs to
   *	@param name				(String) new name of the selected section
   */
  public void addTouchRegion(TwEditorBrowserNode parent, String touchScreen, String name) {
	// command config to open
    int transactionID = m_oEditor.getTransactionID();
    int touchDatabaseID = m_oEditor.getTouchDatabaseID();
    try {
      // The area is created under the named touch screen in the touch database before any tree
      // node is made.
      TwConfig.createTransactionTouchArea(transactionID, touchDatabaseID, touchScreen, name);

      // command tree
      TwEditorBrowserNode section = new TwEditorBrowserNode(touchScreen, name, m_oEditor.getTouchDatabaseInfo());
      addNode(section, parent);
      // Once the region is in place, it is also copied under each table child of the same parent
      // that lacks it.
      propogateTouchRegion(section, parent);
    } catch (TwStatus status) { }
  }


  public void setRoot(TwEditorBrowserNode root) {
    getTwModel().setRoot(root);
  }

  public void addNode(TwEditorBrowserNode node) {
    addNode(node, getRoot());
  }

  /**
   * Finds the insertion index as the first child whose sort order is greater than the node's, so
   * equal orders keep their arrival order; for example, children with orders 1,2,2,5 and a new
   * node with order 2 give index 3, and an empty parent gives index 0.
   */
  public void addNode(TwEditorBrowserNode node, TwEditorBrowserNode parent) {
    int index = 0;
    int sortOrder = node.getNodeInfo().getSortOrder();

    while ((index < parent.getChildCount()) && sortOrder >= ((TwEditorBrowserNode)parent.getChildAt(index)).getNodeInfo().getSortOrder()) {
      ++index;
    }

    getTwModel().insertNodeInto(node, parent, index);
  }

  /**
   * Walks the parent's children from the last one backwards and stops at the first one that is not
   * a table, so only the run of tables at the end of the sorted list receives the region.
   */
  private void propogateTouchRegion(TwEditorBrowserNode section, TwEditorBrowserNode parent) {
    TwEditorBrowserNodeInfo sectionInfo = section.getNodeInfo();
    TwEditorBrowserNodeInfo info;

    int index = parent.getChildCount();
    while (--index >= 0) {
      info = ((TwEditorBrowserNode)parent.getChildAt(index)).getNodeInfo();
      if (!info.isTable()) {
        break;
      }

      if (((TwEditorBrowserNode)parent.getChildAt(index)).getMatch(sectionInfo.getName()) == null) {
        // The copy takes the table's name as its touch screen name and the section's name as its
        // own.
        addNode(new TwEditorBrowserNode(((TwEditorBrowserNode)parent.getChildAt(index)).getNodeInfo().getName(), sectionInfo.getName(), m_oEditor.getTouchDatabaseInfo()), (TwEditorBrowserNode)parent.getChildAt(index));
      }
    }
  }


  /**
   * The tree node is removed only when the config delete succeeds.
   */
  public void deleteSelectedNode() {
    // Nothing happens when no node is selected.
    TwEditorBrowserNode node = getSelectedNode();
    if (node == null) {
      return;
    }

    TwEditorBrowserNodeInfo nodeInfo = node.getNodeInfo();
    
    // Sections are deleted as touch areas, tables as touch-database instances and every other kind
    // as display-database instances; on failure the method returns before the tree changes.
    try {
	    if (nodeInfo.isSection()) {
	      TwConfig.deleteTransactionTouchArea(m_oEditor.getTransactionID(), m_oEditor.getTouchDatabaseID(), node.getTouchScreenName(), node.getName());
	    } else if (nodeInfo.isTable()) {
		  TwConfig.deleteTransactionInstance(m_oEditor.getTransactionID(), m_oEditor.getTouchDatabaseID(), node.getName());
	    } else {
		  TwConfig.deleteTransactionInstance(m_oEditor.getTransactionID(), m_oEditor.getDisplayDatabaseID(), node.getName());
	    }
	} catch (TwStatus status) {
	  return;
	}

	TwEditorBrowserNode parent = null;
	TwEditorBrowserNode sibling = null;
    TwEditorBrowserNode matchNode = null;
    // When a section directly under a database node is deleted, its same-named copies under each
    // table sibling are also removed from the tree.
    if (nodeInfo.isSection()) {
	      parent = (TwEditorBrowserNode)node.getParent();
	      if (parent.getNodeInfo().isDatabase()) {
	        sibling = (TwEditorBrowserNode)parent.getFirstChild();
	        while (sibling != null) {
	          if (sibling.getNodeInfo().isTable()) {
	            matchNode = sibling.getMatch(nodeInfo.getName());
	            if (matchNode != null) {
	              deleteNode(matchNode);
	            }
	          }

	          sibling = (TwEditorBrowserNode)sibling.getNextSibling();
	        }
       }
    }

    deleteNode(node);
  }

  public void deleteNode(TwEditorBrowserNode node) {
    getTwModel().removeNodeFromParent(node);
  }

  public TwEditorBrowserNode getRoot() {
    return (TwEditorBrowserNode)getTwModel().getRoot();
  }

  public TwEditorBrowserNode getSelectedNode() {
    TreePath path = getSelectionPath();
    if (path == null) {
      return null;
    }

    return (TwEditorBrowserNode)path.getLastPathComponent();
  }

  /**
   * A section under a table that has a same-named section under the table's parent counts as a
   * mirrored copy and cannot be altered; with no selection the answer is false.
   */
  public boolean canAlterSelectedNode() {
    TwEditorBrowserNode node = getSelectedNode();
    TwEditorBrowserNodeInfo nodeInfo = (node == null) ? null : node.getNodeInfo();

    if (nodeInfo != null && nodeInfo.isSection()) {
      TwEditorBrowserNode parent = (TwEditorBrowserNode)node.getParent();
      if (parent.getNodeInfo().isTable() && (((TwEditorBrowserNode)parent.getParent()).getMatch(nodeInfo.getName()) != null)) {
        nodeInfo = null;
      }
    }

    return nodeInfo != null && nodeInfo.canRename();
  }

  public TwClipboardHandler getClipboardHandler() {
    return transferHandler;
  }

  public boolean canInsertInstance(int databaseID) {
    TreePath path = getSelectionPath();
    // With no selection, or only the root selected, any database is accepted; otherwise the
    // selection's top-level database node, at path index 1, must match the given ID.
    if (path == null || path.getPathCount() == 1) {
      return true;
    }

    return (m_oEditor.getDatabaseID(((TwEditorBrowserNode)path.getPathComponent(1)).getDatabaseName()) == databaseID);
  }

  public boolean copyTouchScreen(String srcName, String dstName) {
    try {
      TwConfig.copyTransactionInstance(m_oEditor.getTransactionID(), 0, srcName, dstName);
    } catch (TwStatus status) {
      return false;
    }

    // The touch database node is taken as the root's first child; an existing node named like the
    // destination is removed so that addTouchScreen does not leave a duplicate.
    TwEditorBrowserNode touch = (TwEditorBrowserNode)getRoot().getFirstChild();
    TwEditorBrowserNode node = touch.getMatch(dstName);
    if (node != null) {
      deleteNode(node);
    }

    addTouchScreen(dstName);
    return true;
  }

  public boolean copyDisplay(String srcName, String dstName) {
    try {
      TwConfig.copyTransactionInstance(m_oEditor.getTransactionID(), 1, srcName, dstName);
    } catch (TwStatus status) {
      return false;
    }

    // The display database node is taken as the root's last child.
    TwEditorBrowserNode display = (TwEditorBrowserNode)getRoot().getLastChild();
    TwEditorBrowserNode node = display.getMatch(dstName);
    if (node != null) {
      deleteNode(node);
    }

    addDisplay(dstName);
    return true;
  }

  public boolean copyTouchRegion(String srcTouch, String srcName, String dstTouch, String dstName) {
    try {
      TwConfig.copyTransactionTouchArea(m_oEditor.getTransactionID(), 0, srcTouch, srcName, dstTouch, dstName);
    } catch (TwStatus status) {
      return false;
    }

    // A null destination touch screen places the region directly under the touch database node;
    // otherwise the region goes under the named touch screen node.
    TwEditorBrowserNode parent = (TwEditorBrowserNode)getRoot().getFirstChild();
    if (dstTouch != null) {
      parent = parent.getMatch(dstTouch);
    }

    TwEditorBrowserNode node = parent.getMatch(dstName);
    if (node != null) {
      deleteNode(node);
    }

    addTouchRegion(parent, dstTouch, dstName);

    // For a region placed directly under the database, each table child without a region of that
    // name also receives one.
    if ((dstTouch == null) && (parent.getChildCount() > 0)) {
      TwEditorBrowserNode child = (TwEditorBrowserNode)parent.getFirstChild();
      while (child != null) {
        if (child.getNodeInfo().isTable() && (child.getMatch(dstName) == null)) {
          addTouchRegion(child, dstTouch, dstName);
        }

        child = (TwEditorBrowserNode)child.getNextSibling();
      }
    }

    return true;
  }

  public TwEditorBrowserModel getTwModel() {
    return (TwEditorBrowserModel)getModel();
  }

  /**
   * The node info already holds the edited name and keeps the previous one as the old name;
   * preserveName commits the change on success, while restoreName and reload put the old text back
   * on failure.
   */
  public void renameNode(TwEditorBrowserNode node) {
    TwEditorBrowserNodeInfo nodeInfo = node.getNodeInfo();
    int databaseID = m_oEditor.getDatabaseID(node.getDatabaseName());
    try {
      if (nodeInfo.isSection()) {
        TwConfig.renameTransactionTouchArea(m_oEditor.getTransactionID(), databaseID, node.getTouchScreenName(), nodeInfo.getOldName(), nodeInfo.getName());

        TwEditorBrowserNode parent = (TwEditorBrowserNode)node.getParent();
        TwEditorBrowserNode sibling;
        TwEditorBrowserNode matchNode;
        // Mirrored copies under table children are renamed by walking backwards from the last
        // child while children are tables; reload is used rather than nodeChanged, so renameNode
        // is not entered again.
        if (parent.getNodeInfo().isDatabase()) {
          sibling = (TwEditorBrowserNode)parent.getLastChild();
          while ((sibling != null) && sibling.getNodeInfo().isTable()) {
            matchNode = sibling.getMatch(nodeInfo.getOldName());
            if (matchNode != null) {
              matchNode.getNodeInfo().setName(nodeInfo.getName());
              getTwModel().reload(matchNode);
            }

            sibling = (TwEditorBrowserNode)sibling.getPreviousSibling();
          }
        }
      } else if (nodeInfo.isTable()) {
	    TwConfig.renameTransactionInstance(m_oEditor.getTransactionID(), databaseID, nodeInfo.getOldName(), nodeInfo.getName());
      } else if (nodeInfo.isDisplay()) {
	    TwConfig.renameTransactionInstance(m_oEditor.getTransactionID(), databaseID, nodeInfo.getOldName(), nodeInfo.getName());
      }

      nodeInfo.preserveName();
    } catch (TwStatus status) {
      nodeInfo.restoreName();
      getTwModel().reload(node);
    }
  }

  public void writeValue(int paramID, String instName, String areaName, TwParamValue value) {
    try {
      // A failed write or reset is ignored, and the tree is not updated.
      TwConfig.writeTransactionParam(m_oEditor.getTransactionID(), paramID, instName, areaName, value);
    } catch (TwStatus status) { }
  }

  public void resetValue(int paramID, String instName, String areaName) {
    try {
      TwConfig.resetTransactionParam(m_oEditor.getTransactionID(), paramID, instName, areaName);
    } catch (TwStatus status) { }
  }

  /**
   * Parameters are read again from the current transaction before the node, and the window
   * with the parameter table that may show it, are redrawn.
   */
  public void reloadNode(TwEditorBrowserNode node) {
    node.readParameters(m_oEditor.getTransactionID());
    getTwModel().reload(node);
    getTopLevelAncestor().repaint();
  }

  public void revalidate() {
    Rectangle bounds;
    // Preferred size is the widest row's right edge, at least 150, by the sum of row heights; for
    // example, rows ending at x=120 and x=180, each 16 high, give 180×32.
    int totalHeight = 0;
    int totalWidth = 150;

    for (int i = 0; i < getRowCount(); ++i) {
      bounds = getRowBounds(i);
      if (totalWidth < (bounds.x + bounds.width)) {
        totalWidth = bounds.x + bounds.width;
      }

      totalHeight += bounds.height;
    }

    // The size is set before super.revalidate so the enclosing layout sees the new value.
    setPreferredSize(new Dimension(totalWidth, totalHeight));
    super.revalidate();
  }
}
