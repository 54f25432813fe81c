package mmm.mt7.twui.configtool;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
*	<code>TwEditorBrowserModel</code> manages the model for the tree.
*	Extends <code>DefaultTreeModel</code>
*/
class TwEditorBrowserModel extends DefaultTreeModel {
  private TwEditorBrowser m_oBrowser;

  public TwEditorBrowserModel(TwEditorBrowser browser) {
    // The placeholder root is replaced when createTree is called.
    super(new DefaultMutableTreeNode());
    m_oBrowser = browser;
  }

  // a changed node is committed as a rename in the browser
  public void nodeChanged(TreeNode treeNode) {
    // The superclass is not called, so no change event is fired here. Every node must be a
    // TwEditorBrowserNode.
    m_oBrowser.renameNode((TwEditorBrowserNode)treeNode);
  }
}
