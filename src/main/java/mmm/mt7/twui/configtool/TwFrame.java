/*
 * Tracks the last JComponent that gained focus while this frame listens for its focus. Cut, copy
 * and paste action events are forwarded to that component's clipboard handler. Forwarding does
 * nothing unless the component implements TwClipboardListener and returns a handler. Subclasses
 * supply actionPerformed.
 */
package mmm.mt7.twui.configtool;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
* Top-level frame that routes cut, copy and paste actions to the focused component.
**/

abstract class TwFrame extends JFrame implements ActionListener, FocusListener {

    public TwFrame() {
    }

    public abstract void actionPerformed(ActionEvent oEvent);

    /**
     * Focus on a non-Swing component clears the owner, so clipboard actions are ignored until a
     * JComponent gains focus.
     */
    public void focusGained(FocusEvent e) {
        Component c = e.getComponent();
        if (c instanceof JComponent) {
            m_oFocusOwner = (JComponent) c;
        } else {
            m_oFocusOwner = null;
        }
    }

    /**
     * The owner is kept when focus leaves, so actions still reach the last focused JComponent.
     */
    public void focusLost(FocusEvent e) {
    }

    public void actionCutCopyPaste(ActionEvent oEvent) {

        if (m_oFocusOwner == null) {
            return;
        }
        if ((m_oFocusOwner instanceof TwClipboardListener) == false) {
            return;
        }
        TwClipboardHandler oClip = ((TwClipboardListener) m_oFocusOwner).getClipboardHandler();
        if (oClip != null) {
            oClip.performAction(m_oFocusOwner, oEvent);
        }
    }

    /**
     * Set only by focusGained.
     */
    private JComponent m_oFocusOwner = null;
}
