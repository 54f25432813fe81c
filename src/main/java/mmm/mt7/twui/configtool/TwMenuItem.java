/*
 * Builds menu items whose label, accelerator and action command come from TwLang string ids or
 * literal strings. Every constructor ends in setCommand, either with an explicit mnemonic or
 * through setAdornedCommand, which takes the mnemonic from an '&' in the label. attach later makes
 * a frame receive the item's action events, carrying the command set here.
 */
package mmm.mt7.twui.configtool;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;

/**
 * Create a menu item.
 *
 */
class TwMenuItem extends JMenuItem {
    public TwMenuItem(int iDescriptionId, int iKeystrokeId,
                      String strActionCommand) {
        String strDescription;
        try {
            strDescription = TwLang.getString(iDescriptionId);
        }
        catch (TwStatus oExcept) {
            // Without a description the item stays blank, with no accelerator or action command.
            return;
        }

        String strKeystroke;
        try {
            strKeystroke = TwLang.getString(iKeystrokeId);
        }
        catch (TwStatus oExcept) {
            // A failed lookup and an empty string both mean the item gets no accelerator.
            strKeystroke = null;
        }
        if ((strKeystroke != null) && (strKeystroke.length() == 0)) {
            strKeystroke = null;
        }
        setAdornedCommand(strDescription, strKeystroke, strActionCommand);
    }

    public TwMenuItem(int iDescriptionId, String strKeystroke,
                      String strActionCommand) {
        // A failed description lookup leaves the whole item unset, including the given keystroke.
        try {
            String strDescription = TwLang.getString(iDescriptionId);
            setAdornedCommand(strDescription, strKeystroke, strActionCommand);
        }
        catch (TwStatus oExcept) { }
    }

    public TwMenuItem(String strLabel, String strKeystroke,
                      String strActionCommand) {
        setAdornedCommand(strLabel, strKeystroke, strActionCommand);
    }

    public TwMenuItem(String strLabel, char cMnemonic, String strKeystroke) {
        setCommand(strLabel, cMnemonic, strKeystroke, null);
    }

    public TwMenuItem(String strLabel, char cMnemonic, String strKeystroke,
                      String strActionCommand) {
        setCommand(strLabel, cMnemonic, strKeystroke, strActionCommand);
    }

    /**
     * A zero mnemonic and a null keystroke or command are each skipped, leaving the JMenuItem
     * defaults.
     */
    private void setCommand(String strLabel, char cMnemonic, String strKeystroke,
                            String strActionCommand) {
        setText(strLabel);
        if (cMnemonic != 0) { setMnemonic(cMnemonic); }
        if (strKeystroke != null) {
            // The string is read in KeyStroke's text form, such as "control S".
            setAccelerator(KeyStroke.getKeyStroke(strKeystroke));
        }
        if (strActionCommand != null) {
            setActionCommand(strActionCommand);
        }
    }

    private void setAdornedCommand(String strLabel, String strKeystroke,
                                   String strActionCommand) {
        // For "Sa&ve" the spot is 2, so the mnemonic is 'v' and the label becomes "Save"; a
        // trailing '&' is dropped with no mnemonic.
        int iSpot = (strLabel == null) ? -1 : strLabel.indexOf('&');
        char cMnemonic;
        String strActualLabel;

        if (iSpot == -1) {
            cMnemonic = 0;
            strActualLabel = strLabel;
        }
        else if ((iSpot + 1) == strLabel.length()) {
            cMnemonic = 0;
            strActualLabel = strLabel.substring(0,iSpot);
        }
        else {
            cMnemonic = strLabel.charAt(iSpot + 1);
            strActualLabel = (strLabel.substring(0, iSpot) +
                              strLabel.substring(iSpot + 1));
        }

        setCommand(strActualLabel, cMnemonic, strKeystroke, strActionCommand);
    }

    /**
     * Assign an actionPerformed() callback to this menu item.
     */
    public void attach(TwFrame oFrame) {
        // The frame receives events whose command is the one set by setCommand, or the label when
        // none was given.
        this.addActionListener(oFrame);
    }
}
