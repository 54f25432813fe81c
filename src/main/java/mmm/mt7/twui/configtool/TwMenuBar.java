package mmm.mt7.twui.configtool;

import javax.swing.JMenuBar;

/**
 * Definition for TwMenuBar methods and fields.
 *
 */
class TwMenuBar extends JMenuBar {
    /**
     * Constructor.
     *
     * @param rMenu Array of menus, added in order.
     */
    public TwMenuBar(TwMenu[] rMenu) {
        for (int i=0; i<rMenu.length; i++) {
            add(rMenu[i]);
        }
    }

    /**
     * Assign items in these menus actionPerformed() callbacks, and make this the frame's menu bar.
     */
    public void attach(TwFrame oFrame) {
        for (int nIndex=0; nIndex < this.getMenuCount(); nIndex++) {
            ((TwMenu)this.getMenu(nIndex)).attach(oFrame);
        }
        oFrame.setJMenuBar(this);
    }
}
