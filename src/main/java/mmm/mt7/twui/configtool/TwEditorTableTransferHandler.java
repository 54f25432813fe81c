package mmm.mt7.twui.configtool;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/**
* Handler of transfer operations.
**/

class TwEditorTableTransferHandler extends TwClipboardHandler {

    public TwEditorTableTransferHandler(JComponent oTable) {
        super(oTable);
    }

    /**
     * The table only offers copying.
     */
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    /**
     * Only plain-text flavors are accepted.
     */
    protected boolean canImport(JComponent c, DataFlavor[] oFlavors) {

        for (int nFlavor = 0; nFlavor < oFlavors.length; nFlavor++) {
            if (DataFlavor.stringFlavor.equals(oFlavors[nFlavor])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pasted text goes through setValueAt on column 2 of the selected row. Empty text therefore
     * clears the value, and unchanged text is not rewritten. With no row selected nothing is
     * pasted.
     */
    protected boolean importData(JComponent c, Transferable t) {

        if (canImport(c, t.getTransferDataFlavors()) == false) {
            return false;
        }

        String strClip;
        try {
            strClip = (String) t.getTransferData(DataFlavor.stringFlavor);
        } catch (Exception oException) {
            return false;
        }

        TwEditorTable oTable = (TwEditorTable) c;
        if (oTable.getSelectedRow() < 0) {
            return false;
        }

        TwEditorTableModel oModel = (TwEditorTableModel) oTable.getModel();
        oModel.setValueAt(strClip, oTable.getSelectedRow(), 2);
        return true;
    }

    /**
     * Copies the selected row's value column as plain text.
     */
    protected Transferable createTransferable(JComponent c) {

        TwEditorTable oTable = (TwEditorTable) c;
        TwEditorTableModel oModel = (TwEditorTableModel) oTable.getModel();
        int nRow = oTable.getSelectedRow();
        String strValue = (String) oModel.getValueAt(nRow, 2);
        return new StringSelection(strValue);
    }

    /**
     * Nothing is removed from the table here.
     */
    protected boolean deleteSelection(JComponent c) {
        return false;
    }
}
