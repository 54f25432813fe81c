package mmm.mt7.twui.configtool;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Definition for TwToolBarPanel methods and fields.
 *
 */
class TwToolBarPanel extends JPanel {
    /**
     * Constructor.
     *
     * @param rToolBar Array of toolbars.
     */
    public TwToolBarPanel(TwToolBar[] rToolBar) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        for (int i=0; i<rToolBar.length; i++) {
            add(rToolBar[i]);
        }
    }

    /**
     * Assign buttons in this toolbar an actionPerformed() callback.
     */
    public void attach(ActionListener oListener) {
        // Every child must be a TwToolBar, as the constructor adds; any other child makes the cast
        // fail.
        for (int nIndex=0; nIndex < this.getComponentCount(); nIndex++) {
            ((TwToolBar)this.getComponent(nIndex)).attach(oListener);
        }
    }
}
