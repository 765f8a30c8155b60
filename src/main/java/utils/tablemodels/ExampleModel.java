package utils.tablemodels;

import javax.swing.table.AbstractTableModel;

/**
 * Empty model that a table holds until its controller sets the real one.
 */
public class ExampleModel extends AbstractTableModel {

	@Override
	public int getColumnCount() {
		return 0;
	}

	@Override
	public int getRowCount() {
		return 0;
	}

	@Override
	public Object getValueAt(int row, int column) {
		return null;
	}
}
