package mmm.mt7.twui.configtool;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Provide an easy way to get icons from the system.
 *
 */
public class TwIcon implements Icon {
    private ImageIcon m_oIcon;
    private String m_strIconPath;

    /**
     * Construct an instance of an expandable icon to force loading
     * only when needed.
     * 
     * @param strIconPath the path to the icon to load.
     */
    public TwIcon(String strIconPath) {
        m_strIconPath = strIconPath;
        m_oIcon = null;
    }

    /**
     * Size queries also trigger the first load, so layout can create the image before the icon is
     * ever painted.
     */
    public int getIconHeight() {
        if (! loadIcon()) return 0;
        return m_oIcon.getIconHeight();
    }

    public int getIconWidth() {
        if (! loadIcon()) return 0;
        return m_oIcon.getIconWidth();
    }

    public void paintIcon(Component oComp, Graphics oGraphics,
                          int nX, int nY) {
        if (! loadIcon()) return;
        m_oIcon.paintIcon(oComp, oGraphics, nX, nY);
    }
	
    public Image getImage() {
        if (! loadIcon()) return null;
        return m_oIcon.getImage();
    }

    /**
     * Load the icon.
     * 
     * @return <code>true</code> if successful, <code>false</code> otherwise.
     */
    private boolean loadIcon() {
        // The image is built on the first call that finds the resource and reused for every later
        // size, paint or image request. A path that is not on the classpath gives no icon.
        if (m_oIcon == null) {
            URL oURL = this.getClass().getResource(m_strIconPath);
            if (oURL != null) {
                m_oIcon = new ImageIcon(oURL);
            }
        }
        return (m_oIcon != null);
    }
}
