/*
 * Single-column table model listing the name of each aspect in the given list, in list order.
 */
package utils.tablemodels;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Aspecto;

public class ModeloEditorPresentacionesAspecto extends AbstractTableModel {

    String[] columns = {"Tipo de elemento"};

    ArrayList<Aspecto> aspecto;

    @Override
    public int getColumnCount() {
	return this.columns.length;
    }

    @Override
    public int getRowCount() {
	return this.aspecto.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	// The column index is ignored because the model has only one column.
	return this.aspecto.get(rowIndex).getNombre();
    }

    public ModeloEditorPresentacionesAspecto(ArrayList<Aspecto> aspecto) {
	super();
	// The list is kept by reference, so later changes to it appear once the table repaints.
	this.aspecto = aspecto;
    }

    @Override
    public String getColumnName(int column) {
	return this.columns[column];
    }
}
