/*
 * Marks a node as a display by answering true from isDisplay; clone copies only the name.
 */
package mmm.mt7.twui.configtool;

class TwEditorBrowserDisplayNodeInfo extends TwEditorBrowserNodeInfo {

  public TwEditorBrowserDisplayNodeInfo(String name) {
    super(name);
  }

  public Object clone() {
    return new TwEditorBrowserDisplayNodeInfo(getName());
  }

  public boolean isDisplay() {
    return true;
  }
}
