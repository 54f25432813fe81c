package mmm.mt7.twui.configtool;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JToolBar;

/**
 * Define TwToolBar methods and fields.
 *
 */
class TwToolBar extends JToolBar {
    /**
     * Constructor.
     *
     * @param rButton array of buttons; a <code>null</code> entry adds a separator.
     */
    public TwToolBar(TwToolBarButton[] rButton) {
        // The toolbars sit side by side in TwToolBarPanel, so dragging them out is disabled.
        setFloatable(false);
        setMargin(new Insets(0, 2, 0, 2));
        for (int nIndex=0; nIndex < rButton.length; nIndex++) {
            if (rButton[nIndex] == null) {
                addSeparator();
            }
            else {
                add(rButton[nIndex]);
            }
        }
    }

    /**
     * Assign buttons in this toolbar an actionPerformed() callback.
     * 
     * @param oListener the callback listener to register.
     */
    public void attach(ActionListener oListener) {
        Component oComp;
        // getComponentAtIndex returns null past the last child, which ends the loop; separators
        // are skipped by the type check.
        for (int nIndex=0; ; nIndex++) {
            oComp = this.getComponentAtIndex(nIndex);
            if (oComp == null) break;
            if (oComp instanceof TwToolBarButton) {
                ((TwToolBarButton)oComp).addActionListener(oListener);
            }
        }
    }
}
