/*
 * Swing action that hands a clipboard command to the clipboard handler of the component it was
 * built with, passing along its event.
 */
package mmm.mt7.twui.configtool;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

class TwClipboardAction extends AbstractAction {
  private JComponent parentComponent;

  TwClipboardAction(JComponent comp, String actionCommand) {
    putValue(ACTION_COMMAND_KEY, actionCommand);
    parentComponent = comp;
  }

  public void actionPerformed(ActionEvent e) {
    // Components that do not implement TwClipboardListener make the action do nothing.
    if (parentComponent instanceof TwClipboardListener) {
      ((TwClipboardListener)parentComponent).getClipboardHandler().performAction(parentComponent, e);
    }
  }
}
