/*
 * Shows one browser node's parameter group as a four-column Swing table: name, type, value and a
 * defined flag. setNode binds a node, reads its parameters under the current transaction and swaps
 * in that node's group info. Row count and cells then come from that group and node. Column titles
 * are looked up once into a static array that all instances share. Edits in columns 2 and 3 go
 * back to the node under the transaction ID set through setTransactionID.
 */
package mmm.mt7.twui.configtool;

import javax.swing.table.AbstractTableModel;

import mmm.mt7.twcommon.TwLang;
import mmm.mt7.twcommon.TwStatus;

/**
* Table data model.
**/

class TwEditorTableModel extends AbstractTableModel {

    /**
    * Constructs a new data model for the table.
    * @param oParamInfo parameter database information for the parameters to show
    **/

    public TwEditorTableModel(TwEditorParamInfo oParamInfo) {
        node = null;
        m_nTransactionID = 0;
        // Only the first instance fills the titles, and a failed lookup leaves that title null for
        // every later instance too.
        if (strColumnNames == null) {
            strColumnNames = new String[getColumnCount()];
            for (int nColumn = 0; nColumn < getColumnCount(); nColumn++) {
                try {
                    strColumnNames[nColumn] = TwLang.getString(nColumnNameIdentifiers[nColumn]);
                } catch (TwStatus oStatus) {
                    strColumnNames[nColumn] = null;
                }	
            }	
        }
    }

    /**
    * Specify the ID of the transaction used in modification operations.
    * @param nTransactionID ID of the transaction
    **/
    
    public void setTransactionID(int nTransactionID) {
        m_nTransactionID = nTransactionID;
    }
    
    /**
     * One column for each label identifier, so four.
     */
    public int getColumnCount() {
        return nColumnNameIdentifiers.length;
    }

    public int getRowCount() {
        if (m_oGroupInfo == null) {
            return 0;
        } else {
            return m_oGroupInfo.getParameterCount();
        }
    }

    public String getColumnName(int nColumn) {
        return strColumnNames[nColumn];
    }

    /**
     * Rows are parameter indexes within the bound group, in the group's name-sorted order; column
     * 2 asks the node for its current value string.
     */
    public Object getValueAt(int nRow, int nColumn) {
        switch (nColumn) {
        case 0:
            if (m_oGroupInfo == null) {
                return null;
            } else {
                return getGroupInfo().getParameterName(nRow);
            }
        case 1:
            if (m_oGroupInfo == null) {
                return null;
            } else {
                return getGroupInfo().getParameterType(nRow);
            }
        case 2:
            if (m_oGroupInfo == null) {
                return null;
            } else {
                return node.getValue(nRow);
            }
        case 3:
            if (m_oGroupInfo == null) {
                return Boolean.FALSE;
            } else {
                // A parameter whose read failed shows as not defined.
                return Boolean.valueOf((getNode().getParamValue(nRow) != null) && getNode().getParamValue(nRow).getDefined());
            }
        default:
            return null;
        }
    }

    /**
     * Column 3 takes its class from row 0's value, so the table gets a Boolean (checkbox) column
     * there; with no group bound that value is Boolean.FALSE.
     */
    public Class getColumnClass(int nColumn) {
        if (nColumn == 3) {
            return getValueAt(0, nColumn).getClass();
        }
        return String.class;
    }

    public boolean isCellEditable(int nRow, int nColumn) {
        if (m_oGroupInfo == null) {
            return false;
        }
        if ((nColumn == 2) || (nColumn == 3)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Column 3 toggles: checking writes the current value back under the transaction, unchecking
     * resets it. For other columns an empty string counts as null, and the node is written only on
     * a change; e.g. old "5" and new "" become null, which differs from "5", so null is written.
     */
    public void setValueAt(Object oValueObject, int nRow, int nColumn) {

        if (nColumn == 3) {
            if ((Boolean) oValueObject) {
                node.setValue(m_nTransactionID, nRow, node.getValue(nRow));
            } else {
                node.resetValue(m_nTransactionID, nRow);
            }
        } else {
            String strValue = (String) oValueObject;
            if ((strValue != null) && (strValue.length() == 0)) {
                strValue = null;
            }
            String strOldValue = node.getValue(nRow);
            if (((strValue == null) && (strOldValue != null)) ||
                ((strValue != null) && (strOldValue == null)) ||
                ((strValue != null) && (strValue.compareTo(strOldValue) != 0))) {
                node.setValue(m_nTransactionID, nRow, strValue);
            }
        }
        // The row is repainted even when nothing was written.
        fireTableRowsUpdated(nRow, nRow);
    }

    /**
    * Set the node corresponding to the displayed parameters.
    * @param _node node of a group-type item
    **/

    public void setNode(TwEditorBrowserNode _node) {
        // The same node reference returns early, so its parameters are not read again.
        if (node == _node) {
            return;
        }
        node = _node;
        TwEditorParamInfoGroup oGroupInfo;
        if (node == null) {
            oGroupInfo = null;
        } else {
            oGroupInfo = node.getGroupInfo();
        }

        // Parameters are read before the group is swapped in and events fire, so repainted cells
        // see fresh values.
        if (oGroupInfo != null) {
            node.readParameters(m_nTransactionID);
        }

        // The old count is taken before the swap. E.g. going from 3 to 5 rows inserts rows 3..4
        // and updates 0..2; from 5 to 2 deletes rows 2..4 and updates 0..1.
        int nOldRows = getRowCount();
        m_oGroupInfo = oGroupInfo;
        int nNewRows = getRowCount();

        if (nOldRows == nNewRows) {
            fireTableDataChanged();
        } else if (nOldRows < nNewRows) {
            fireTableRowsInserted(nOldRows, nNewRows - 1);
            if (nOldRows > 0) {
                fireTableRowsUpdated(0, nOldRows - 1);
            }
        } else {
            fireTableRowsDeleted(nNewRows, nOldRows - 1);
            if (nNewRows > 0) {
                fireTableRowsUpdated(0, nNewRows - 1);
            }
        }
    }

    /**
    * Return the node corresponding to the displayed parameters.
    * @return node constructing the parameter group.
    **/

    public TwEditorBrowserNode getNode() {
        return node;
    }

    public TwEditorParamInfoGroup getGroupInfo() {
        return m_oGroupInfo;
    }

    /**
     * Language string IDs for the column titles; their count sets getColumnCount.
     */
    private static final int[]      nColumnNameIdentifiers       = { 335, 336, 337, 338 };
    private static String[]         strColumnNames               = null;
    private TwEditorBrowserNode     node;
    private TwEditorParamInfoGroup  m_oGroupInfo                 = null;
    private int                     m_nTransactionID;
}
