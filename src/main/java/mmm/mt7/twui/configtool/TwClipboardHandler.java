/*
 * Base for per-component clipboard support: the constructor binds the copy, cut and paste
 * keystrokes from TwLang strings and registers one TwClipboardAction per command, and each of
 * those actions calls back into performAction, which routes by command to paste, cut or copy.
 * Subclasses decide what the component may export, can accept, turns into a Transferable and
 * deletes, while this class moves the data through the system clipboard.
 */
package mmm.mt7.twui.configtool;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;

abstract class TwClipboardHandler {
  public static final int NONE         = 0;
  public static final int COPY         = 1;
  public static final int MOVE         = 2;
  /**
   * COPY_OR_MOVE is COPY and MOVE combined as bits (1 | 2), so both cut and copy accept it.
   */
  public static final int COPY_OR_MOVE= 3;
  public static final String CMD_COPY= "Copy";
  public static final String CMD_CUT= "Cut";
  public static final String CMD_PASTE= "Paste";

  protected abstract int getSourceActions(JComponent comp);
  protected abstract boolean canImport(JComponent comp, DataFlavor[] flavors);
  protected abstract boolean importData(JComponent comp, Transferable transferData);
  protected abstract Transferable createTransferable(JComponent comp);
  protected abstract boolean deleteSelection(JComponent comp);

  public TwClipboardHandler(JComponent comp) {
    InputMap im = comp.getInputMap();
    // A keystroke string that TwLang cannot supply throws TwStatus; only that binding is skipped,
    // and the action is still registered below.
    try {
      im.put(KeyStroke.getKeyStroke(TwLang.getString(278)), CMD_COPY);
    }
    catch (TwStatus oStatus) { }

    try {
      im.put(KeyStroke.getKeyStroke(TwLang.getString(277)), CMD_CUT);
    }
    catch (TwStatus oStatus) { }

    try {
      im.put(KeyStroke.getKeyStroke(TwLang.getString(279)), CMD_PASTE);
    }
    catch (TwStatus oStatus) { }

    ActionMap am = comp.getActionMap();
    am.put(CMD_COPY, new TwClipboardAction(comp, CMD_COPY));
    am.put(CMD_CUT, new TwClipboardAction(comp, CMD_CUT));
    am.put(CMD_PASTE, new TwClipboardAction(comp, CMD_PASTE));
  }

  public void performAction(JComponent comp, ActionEvent e) {
    String strAction= e.getActionCommand();

    // Commands are compared by identity, which matches when the event carries the same constant
    // that TwClipboardAction stored as its command.
    if (strAction == CMD_PASTE) {
      performPaste(comp);
    } else if (strAction == CMD_CUT) {
      performCut(comp);
    } else if (strAction == CMD_COPY) {
      performCopy(comp);
    }
  }

  private void performPaste(JComponent comp) {
    Transferable t= Toolkit.getDefaultToolkit().getSystemClipboard().getContents(comp);

    // An empty clipboard yields null, so nothing is imported.
    if (t == null) {
      return;
    }

    if (canImport(comp, t.getTransferDataFlavors())) {
      importData(comp, t);
    }
  }

  private void performCut(JComponent comp) {
    int nSourceActions= getSourceActions(comp);

    if ((nSourceActions == MOVE) || (nSourceActions == COPY_OR_MOVE)) {
      // The data goes to the clipboard before deleting, so the selection is removed only when the
      // component allows a move.
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(createTransferable(comp), null);

      deleteSelection(comp);
    }
  }

  private void performCopy(JComponent comp) {
    int nSourceActions= getSourceActions(comp);

    if ((nSourceActions == COPY) || (nSourceActions == COPY_OR_MOVE)) {
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(createTransferable(comp), null);
    }
  }
}
