package mmm.mt7.twui.configtool;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.rules.ExternalResource;

/**
 * Drives the real main window as a user would: menu items and toolbar buttons clicked, tree
 * nodes selected, modal dialogs answered from the test thread. As a rule, it opens the window
 * before each test, with a new temporary system store, and closes it after.
 */
class TwConfigToolDriver extends ExternalResource {
  File folder;
  TwConfigTool tool;
  TwEditorBrowser browser;
  TwEditorTable table;
  JTextArea info;

  @Override
  protected void before() throws Exception {
    folder= Files.createTempDirectory("twconfig").toFile();
    System.setProperty("twconfig.system", new File(folder, "system.cfg").getPath());
    tool= onEdt(() -> {
      TwConfigTool oTool= new TwConfigTool();
      oTool.setVisible(true);
      return oTool;
    });
    browser= find(tool, TwEditorBrowser.class).get(0);
    table= find(tool, TwEditorTable.class).get(0);
    info= find(tool, JTextArea.class).get(0);
  }

  @Override
  protected void after() {
    SwingUtilities.invokeLater(() -> tool.dispose());
  }

  static <T> T onEdt(Callable<T> oCall) throws Exception {
    AtomicReference<T> oResult= new AtomicReference<>();
    AtomicReference<Exception> oFailure= new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        oResult.set(oCall.call());
      } catch (Exception oException) {
        oFailure.set(oException);
      }
    });
    if (oFailure.get() != null) {
      throw oFailure.get();
    }
    return oResult.get();
  }

  static void onEdt(Runnable oRun) throws Exception {
    SwingUtilities.invokeAndWait(oRun);
  }

  static <T> List<T> find(Container oParent, Class<T> oClass) {
    List<T> oFound= new ArrayList<>();
    for (Component oChild : (oParent instanceof JMenu) ? ((JMenu)oParent).getMenuComponents() : oParent.getComponents()) {
      if (oClass.isInstance(oChild)) {
        oFound.add(oClass.cast(oChild));
      }
      if (oChild instanceof Container) {
        oFound.addAll(find((Container)oChild, oClass));
      }
    }
    return oFound;
  }

  /** The menu item with that label, in any menu. */
  AbstractButton menuItem(String strLabel) {
    for (int nMenu= 0; nMenu < tool.getJMenuBar().getMenuCount(); nMenu++) {
      for (AbstractButton oItem : find(tool.getJMenuBar().getMenu(nMenu), AbstractButton.class)) {
        if (strLabel.equals(oItem.getText())) {
          return oItem;
        }
      }
    }
    throw new AssertionError("No menu item " + strLabel);
  }

  /** The toolbar button with that tool tip. */
  AbstractButton button(String strToolTip) {
    for (TwToolBarButton oButton : find(tool, TwToolBarButton.class)) {
      if (strToolTip.equals(oButton.getToolTipText())) {
        return oButton;
      }
    }
    throw new AssertionError("No button " + strToolTip);
  }

  /** Clicks and waits for the command; one that stays in a dialog fails. */
  void click(AbstractButton oButton) throws Exception {
    CountDownLatch oDone= new CountDownLatch(1);
    SwingUtilities.invokeLater(() -> {
      oButton.doClick();
      oDone.countDown();
    });
    if (!oDone.await(10, TimeUnit.SECONDS)) {
      for (Window oWindow : tool.getOwnedWindows()) {
        oWindow.dispose();
      }
      throw new AssertionError(oButton.getText() + oButton.getToolTipText() + " did not return");
    }
  }

  /** Clicks without waiting, for a command that opens a modal dialog. */
  void clickLater(AbstractButton oButton) {
    SwingUtilities.invokeLater(() -> oButton.doClick());
  }

  void menu(String strLabel) throws Exception {
    click(menuItem(strLabel));
  }

  /** Runs a menu command that shows a message, closes the message and returns its text. */
  String menuMessage(String strLabel) throws Exception {
    clickLater(menuItem(strLabel));
    return message();
  }

  /** Closes the message that the window shows and returns its text. */
  String message() throws Exception {
    JDialog oDialog= dialog();
    JOptionPane oPane= find(oDialog, JOptionPane.class).get(0);
    String strMessage= onEdt(() -> oPane.getMessage().toString());
    onEdt(() -> oPane.setValue(JOptionPane.OK_OPTION));
    return strMessage;
  }

  /** Runs a command that shows a file chooser, and picks the file there. */
  void choose(AbstractButton oButton, File oFile) throws Exception {
    clickLater(oButton);
    JFileChooser oChooser= find(dialog(), JFileChooser.class).get(0);
    onEdt(() -> {
      oChooser.setSelectedFile(oFile);
      oChooser.approveSelection();
    });
    onEdt(() -> { });
  }

  /** Waits for a modal dialog of the window. */
  JDialog dialog() throws Exception {
    for (int nTry= 0; nTry < 200; nTry++) {
      for (Window oWindow : tool.getOwnedWindows()) {
        if (oWindow instanceof JDialog && oWindow.isShowing()) {
          onEdt(() -> { });
          return (JDialog)oWindow;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("No dialog");
  }

  /** The tree node at the path of names below the hidden root. */
  TwEditorBrowserNode node(String... strNames) throws Exception {
    return onEdt(() -> {
      TwEditorBrowserNode oNode= browser.getRoot();
      for (String strName : strNames) {
        oNode= (oNode == null) ? null : oNode.getMatch(strName);
      }
      return oNode;
    });
  }

  void select(String... strNames) throws Exception {
    TwEditorBrowserNode oNode= node(strNames);
    onEdt(() -> browser.setSelectionPath(new TreePath(oNode.getPath())));
  }

  /**
   * Renames a node in place as a user does: selects it, triple-clicks it, types the name and
   * presses Enter.
   */
  void rename(String strNewName, String... strNames) throws Exception {
    select(strNames);
    onEdt(() -> {
      Rectangle oBounds= browser.getPathBounds(browser.getSelectionPath());
      for (int nID : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
        browser.dispatchEvent(new MouseEvent(browser, nID, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
            oBounds.x + oBounds.width - 5, oBounds.y + oBounds.height / 2, 3, false, MouseEvent.BUTTON1));
      }
    });
    onEdt(() -> {
      JTextField oField= find(browser, JTextField.class).get(0);
      oField.setText(strNewName);
      oField.postActionEvent();
    });
  }

  /** Presses a key with Ctrl on a component, as a user does with it focused. */
  void ctrlKey(Component oComponent, int nKeyCode) throws Exception {
    onEdt(() -> oComponent.dispatchEvent(new KeyEvent(oComponent, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
        InputEvent.CTRL_DOWN_MASK, nKeyCode, KeyEvent.CHAR_UNDEFINED)));
  }

  /** The names of a node's children, in tree order. */
  List<String> children(String... strNames) throws Exception {
    TwEditorBrowserNode oNode= node(strNames);
    return onEdt(() -> {
      List<String> oNames= new ArrayList<>();
      for (int nChild= 0; nChild < oNode.getChildCount(); nChild++) {
        oNames.add(((TwEditorBrowserNode)oNode.getChildAt(nChild)).getName());
      }
      return oNames;
    });
  }

  String status() throws Exception {
    return onEdt(() -> ((JLabel)find(tool, TwToolBarPanel.class).get(0).getParent().getComponent(1)).getText());
  }

  /** Asserts that the status label names the file, cut from the front behind "\u2026" where it does not fit. */
  void assertFileStatus(File oFile) throws Exception {
    String strStatus= status();
    String strShown= strStatus.replaceFirst("^File configuration \u2026?", "");
    org.junit.Assert.assertTrue(strStatus, strShown.length() > 1 && strShown.length() < strStatus.length() && oFile.getPath().endsWith(strShown));
  }

  /** The shown value of a parameter of the table. */
  String value(String strParameter) throws Exception {
    return onEdt(() -> (String)table.getValueAt(row(strParameter), 2));
  }

  boolean defined(String strParameter) throws Exception {
    return onEdt(() -> (Boolean)table.getValueAt(row(strParameter), 3));
  }

  int row(String strParameter) {
    for (int nRow= 0; nRow < table.getRowCount(); nRow++) {
      if (strParameter.equals(table.getValueAt(nRow, 0))) {
        return nRow;
      }
    }
    throw new AssertionError("No parameter " + strParameter);
  }

  /** Types text into the Value cell of a parameter and ends the edit as Enter does. */
  void edit(String strParameter, String strText) throws Exception {
    onEdt(() -> {
      table.editCellAt(row(strParameter), 2);
      ((JTextField)table.getEditorComponent()).setText(strText);
      table.getCellEditor().stopCellEditing();
    });
  }

  /** Focuses a component as a click would, so that the Edit commands act on it. */
  void focus(Component oComponent) throws Exception {
    for (int nTry= 0; nTry < 100 && !onEdt(() -> oComponent.isFocusOwner()); nTry++) {
      onEdt(() -> oComponent.requestFocus());
      Thread.sleep(50);
    }
    onEdt(() -> { });
  }
}
