/*
 * Builds a Swing menu from a label and an array of items, where each null entry becomes a
 * separator. Labels passed as text or looked up by string id may mark the mnemonic with '&', which
 * is stripped from the shown name. attach is called after construction to make a frame the action
 * listener of every item.
 */
package mmm.mt7.twui.configtool;

import javax.swing.JMenu;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;

/**
 * Create a menu.
 *
 */
class TwMenu extends JMenu {
    public TwMenu(int iStringId, TwMenuItem[] rMenuItem) {
        try {
            // If the lookup throws TwStatus, the menu is left without text and without items.
            createAdornedMenu(TwLang.getString(iStringId), rMenuItem);
        }
        catch (TwStatus oException) { }
    }

    public TwMenu(String strText, TwMenuItem[] rMenuItem) {
        createAdornedMenu(strText, rMenuItem);
    }

    void createAdornedMenu(String strText, TwMenuItem[] rMenuItem) {
        // A null label gives -1 here, so the name stays null. For "&File" the spot is 0, giving
        // mnemonic 'F' and name "File"; "Save&" drops the trailing '&' and sets no mnemonic.
        int iSpot = (strText == null) ? -1 : strText.indexOf('&');
        char cMnemonic;
        String strMenuName;

        if (iSpot == -1) {
            cMnemonic = 0;
            strMenuName = strText;
        }
        else if ((iSpot + 1) == strText.length()) {
            cMnemonic = 0;
            strMenuName = strText.substring(0,iSpot);
        }
        else {
            cMnemonic = strText.charAt(iSpot + 1);
            strMenuName = (strText.substring(0, iSpot) +
                           strText.substring(iSpot + 1));
        }

        setText(strMenuName);
        if (cMnemonic != 0) { setMnemonic(cMnemonic); }

        for (int i=0; i<rMenuItem.length; i++) {
            if (rMenuItem[i] == null) {
                addSeparator();
            }
            else {
                add(rMenuItem[i]);
            }
        }
    }

    /**
     * The text is used as is with no '&' parsing; a mnemonic of 0 means none.
     */
    public TwMenu(String strText, char cMnemonic, TwMenuItem[] rMenuItem) {
        setText(strText);

        if (cMnemonic != 0) { setMnemonic(cMnemonic); }

        for (int i=0; i<rMenuItem.length; i++) {
            if (rMenuItem[i] == null) {
                addSeparator();
            }
            else {
                add(rMenuItem[i]);
            }
        }
    }

    /**
     * Assign items in this menu actionPerformed() callbacks.
     */
    public void attach(TwFrame oFrame) {
        for (int i=0; i<this.getItemCount(); i++) {
            TwMenuItem oMenuItem = (TwMenuItem)this.getItem(i);
            // Separators yield null from getItem, so they are skipped.
            if (oMenuItem != null) {
                oMenuItem.attach(oFrame);
            }
        }
    }
}
