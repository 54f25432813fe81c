/*
 * Marks a component that owns a TwClipboardHandler, which TwClipboardAction looks up.
 */
package mmm.mt7.twui.configtool;

interface TwClipboardListener {
  public TwClipboardHandler getClipboardHandler();
}
