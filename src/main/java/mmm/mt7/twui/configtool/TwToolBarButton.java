package mmm.mt7.twui.configtool;

import java.awt.Insets;

import javax.swing.JButton;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;

/**
 * Define TwToolBarButton methods and fields.
 *
 */
class TwToolBarButton extends JButton {
    /**
     * Constructor.
     *
     * @param strAction Name of the action attached to the button when
     *                  associating this button to an ActionListener.
     */
    public TwToolBarButton(String strAction,
                           String strIconPath, int iMsgId) {
        String strMsg;

        // A failed message lookup leaves strMsg null, and the button then shows no tooltip.
        try {
            strMsg = TwLang.getString(iMsgId);
        }
        catch (TwStatus oException) {
            strMsg = null;
        }

        initializeButton(strAction, strIconPath, strMsg);
    }

    /**
     * Constructor.
     *
     * @param strAction Name of the action attached to the button when
     *                  associating this button to an ActionListener.
     */
    public TwToolBarButton(String strAction,
                           String strIconPath, String strMsg) {
        initializeButton(strAction, strIconPath, strMsg);
    }

    private void initializeButton(String strAction,
                                  String strIconPath, String strMsg) {
        // TwIcon defers reading the image until the button is measured or painted.
        setIcon(new TwIcon(strIconPath));
        setToolTipText(strMsg);
        setActionCommand(strAction);
        // Zero margin keeps the button sized tightly around its icon.
        setMargin(new Insets(0, 0, 0, 0));
    }
}
