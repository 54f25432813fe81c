package mmm.mt7.twui.configtool;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import mmm.mt7.twconfig.TwParamValue;

/**
* Class to store tree item information in drag-and-drop format.
**/

class TwEditorBrowserTransferable implements Transferable {

    /**
    * Constructs a new TwEditorBrowserTransferable.
    * @param node node to be stored, may be null
    */

    public TwEditorBrowserTransferable(TwEditorBrowserNode node) {
        // init() runs first so the shared static flavor array exists before any instance is asked
        // for its flavors.
        init();
        // A null node still gets an empty node info, so isGroup() and the other type queries never
        // need a null check. The database ID is -1 and there are no values.
        if (node == null) {
            m_oNodeInfo = new TwEditorBrowserNodeInfo();
            m_strTouchArea = null;
            m_strInstance = null;
            m_nDatabaseID = -1;
            // With no values array, getParameterCount() returns 0 and getParameterValue() returns
            // null for every index.
            m_oValues = null;
        } else {
            // Node info is cloned. The values array is stored exactly as returned by the node.
            m_oNodeInfo = (TwEditorBrowserNodeInfo) node.getNodeInfo().clone();
            m_strTouchArea = node.getTouchAreaName();
            m_strInstance = node.getInstanceName();
            m_nDatabaseID = node.getDatabaseID();
            m_oValues = node.getValues();
        }
    }

    /**
     * Builds the one flavor this class offers, once per JVM, because m_oFlavors is static. If the
     * DataFlavor constructor throws, m_oFlavors becomes null and no flavor is supported.
     */
    private void init() {
        if (m_oFlavors == null) {
            m_oFlavors = new DataFlavor[1];
            if (m_oFlavors != null) {
                try {
                    // The jvm-local-objectref MIME type hands over the object reference itself
                    // within the same JVM, without serialization.
                    m_oFlavors[0] = new DataFlavor(
                        "application/x-java-jvm-local-objectref;class=\"" + getClass().getName() + "\"");
                } catch (Exception oException) {
                    m_oFlavors = null;
                }
            }
        }
    }

    /**
    * Returns the transferred data for the given data flavor.
    * @return this transferable
    */

    public Object getTransferData(DataFlavor oFlavor)
    throws UnsupportedFlavorException {
        // The transferable itself is the payload; receivers read the node data through its
        // getters.
        if (isDataFlavorSupported(oFlavor) == false) {
            throw new UnsupportedFlavorException(oFlavor);
        } else {
            return this;
        }
    }

    /**
     * Returns the shared static array, or null when the flavor could not be created.
     */
    public DataFlavor[] getTransferDataFlavors() {
        return m_oFlavors;
    }

    /**
    * Determines if transferable can be transferred using given data flavor
    * @param oFlavor data flavor to check
    * @return true if this transferable can be transferred using given data flavor, false otherwise
    */

    public boolean isDataFlavorSupported(DataFlavor oFlavor) {
        // Without a flavor array nothing can be transferred.
        if (m_oFlavors == null) {
            return false;
        }
        for (int nI = 0; nI < m_oFlavors.length; nI++) {
            if (m_oFlavors[nI].equals(oFlavor)) {
                return true;
            }
        }
        return false;
    }

    /**
    * Determines if transferable is a group.
    * @return true if transferable is a group.
    */

    public boolean isGroup() {
        return m_oNodeInfo.isGroup();
    }

    /**
    * Determines if transferable is a touch area.
    * @return true if transferable is a touch area.
    */

    public boolean isTouchArea() {
        // A touch area is reported by the node info's section flag.
        return m_oNodeInfo.isSection();
    }

    /**
    * Determines if transferable is a touch screen.
    * @return true if transferable is a touch screen.
    */

    public boolean isTouchScreen() {
        // A touch screen is reported by the node info's table flag.
        return m_oNodeInfo.isTable();
    }

    /**
    * Determines if transferable is a display.
    * @return true if transferable is a display.
    */

    public boolean isDisplay() {
        return m_oNodeInfo.isDisplay();
    }

    /**
    * Returns transferable node information
    * @return the node information.
    */

    public TwEditorBrowserNodeInfo getNodeInfo() {
        return m_oNodeInfo;
    }

    /**
    * Returns the name of the group.
    * @return the name of a group or null if transferable is not a group.
    */

    public String getGroupName() {
        if (m_oNodeInfo == null) {
            return null;
        }
        if (isGroup() == false) {
            return null;
        }
        return m_oNodeInfo.getName();
    }

    public int getDatabaseID() {
        return m_nDatabaseID;
    }

    public String getInstanceName() {
        return m_strInstance;
    }

    public String getTouchAreaName() {
        return m_strTouchArea;
    }

    public int getParameterCount() {
        if (m_oValues == null) {
            return 0;
        } else {
            return m_oValues.length;
        }
    }

    /**
     * A negative index, an index past the end, or a missing values array all give null instead of
     * throwing.
     */
    public TwParamValue getParameterValue(int nIndex) {
        if ((nIndex < 0) || (m_oValues == null)) {
            return null;
        } else if (nIndex >= m_oValues.length) {
            return null;
        } else {
            return m_oValues[nIndex];
        }
    }

    public TwEditorParamInfoGroup getGroupInfo() {
        if (!isGroup()) {
            return null;
        } else {
            // Every node info that reports isGroup() is cast to TwEditorBrowserGroupNodeInfo.
            return ((TwEditorBrowserGroupNodeInfo) m_oNodeInfo).getGroupInfo();
        }
    }

    /**
     * Returns -1 for a non-group transferable or an index outside 0..count-1. Otherwise the index
     * follows the group's name-sorted parameter order.
     */
    public int getParameterID(int nIndex) {
        TwEditorParamInfoGroup oGroupInfo = getGroupInfo();
        if ((nIndex < 0) || (oGroupInfo == null)) {
            return -1;
        } else if (nIndex >= oGroupInfo.getParameterCount()) {
            return -1;
        } else {
            return oGroupInfo.getParameterID(nIndex);
        }
    }

    private TwEditorBrowserNodeInfo m_oNodeInfo;
    private String                  m_strTouchArea;
    private String                  m_strInstance;
    private int                     m_nDatabaseID;
    private TwParamValue[]          m_oValues;
    /**
     * Static, so all transferables share one flavor array.
     */
    private static DataFlavor[]     m_oFlavors                 = null;
}
