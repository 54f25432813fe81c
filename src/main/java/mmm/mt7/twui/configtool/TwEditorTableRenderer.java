/*
 * Draws the table's name, type and value cells. The name cell gets the parameter's short
 * description as its tooltip. Each cell is red when its row's parameter is defined and black
 * otherwise.
 */
package mmm.mt7.twui.configtool;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
* Table cell renderer.
**/

class TwEditorTableRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus, int nRow, int nColumn) {

        // The superclass sets text and selection colours and returns this component.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, nRow, nColumn);

        TwEditorTableModel oModel = (TwEditorTableModel) table.getModel();

        TwEditorParamInfoGroup oGroupInfo = oModel.getGroupInfo();

        if (nColumn == 0) {
            String strToolTip;
            if (oGroupInfo == null) {
                strToolTip = null;
            } else {
                strToolTip = oGroupInfo.getParameterShortDescription(nRow);
            }
            this.setToolTipText(strToolTip);
        }

        // Set after the superclass call, so this colour also overrides the selection foreground.
        // The flag is Boolean.FALSE when no group is bound.
        this.setForeground((Boolean) oModel.getValueAt(nRow, 3) ? Color.red : Color.black);
        return this;
    }
}
