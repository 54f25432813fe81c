package mmm.mt7.twui.configtool;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
* Table.
**/

class TwEditorTable extends JTable implements TwClipboardListener {

    /**
    * Constructs a new table.
    * @param oParamInfo parameter information
    * @param oListener listener requested for changes in selection
    **/

    public TwEditorTable(TwEditorParamInfo oParamInfo, ListSelectionListener oListener) {
        // The model must be a TwEditorTableModel, because setNode, getNode and setTransactionID
        // cast getModel() to it.
        setModel(new TwEditorTableModel(oParamInfo));
        m_oParameterRenderer = new TwEditorTableRenderer();
        // The handler is bound to this table. getClipboardHandler() hands it to the frame for cut,
        // copy and paste.
        m_oTransferHandler = new TwEditorTableTransferHandler(this);
        getSelectionModel().addListSelectionListener(oListener);
    }

    /**
    * Returns specified cell renderer.
    * @param nRow row index
    * @param nColumn column index
    * @return cell renderer component for the cell
    **/

    public TableCellRenderer getCellRenderer (int nRow, int nColumn) {
        // Columns 0 to 2 use the custom renderer, which colours defined values red and adds the
        // name tooltip. Column 3 keeps JTable's default, which renders a Boolean column as a check
        // box.
        if (nColumn < 3) {
            return m_oParameterRenderer;
        }
        return super.getCellRenderer(nRow, nColumn);
    }

    /**
    * Sets the node whose parameters are shown in table.
    * @param node node to be shown in table
    **/

    public void setNode(TwEditorBrowserNode node) {
	    TwEditorTableModel oModel = (TwEditorTableModel) getModel();
	    if (oModel == null) {
	        return;
	    }
        oModel.setNode(node);
    }

    /**
    * Returns the node whose parameters are shown in table.
    * @return node shown in the table
    **/

    public TwEditorBrowserNode getNode() {
	    TwEditorTableModel oModel = (TwEditorTableModel) getModel();
	    if (oModel == null) {
	        return null;
	    }
        return oModel.getNode();
    }

    /**
    * Returns table clipboard operations handler.
    * @return the clipboard handler
    **/

    public TwClipboardHandler getClipboardHandler() {
        return m_oTransferHandler;
    }

    /**
     * Later cell edits are recorded under this transaction ID.
     */
    public void setTransactionID(int nID) {
        TwEditorTableModel oModel = (TwEditorTableModel) getModel();
        if (oModel != null) {
            oModel.setTransactionID(nID);
        }
    }

    private TwEditorTableRenderer       m_oParameterRenderer;
    private TwEditorTableTransferHandler m_oTransferHandler;
}
