/*
 * Allows in-place editing only when the default editor's checks pass, an event is present, and the
 * browser that sent it reports through canAlterSelectedNode that the selected node may be renamed.
 */
package mmm.mt7.twui.configtool;

import java.util.EventObject;

import javax.swing.tree.DefaultTreeCellEditor;

class TwEditorBrowserCellEditor extends DefaultTreeCellEditor {

  public TwEditorBrowserCellEditor(TwEditorBrowser tree, TwEditorBrowserRenderer renderer) {
    super(tree, renderer);
  }

  public boolean isCellEditable(EventObject event) {
    if (!super.isCellEditable(event)) {
      return false;
    }

    if (event == null) {
      return false;
    }

    TwEditorBrowser browser = (TwEditorBrowser)event.getSource();
    if (browser == null) {
      return false;
    }

    return browser.canAlterSelectedNode();
  }
}
