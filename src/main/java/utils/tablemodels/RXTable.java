package utils.tablemodels;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * JTable that can select the whole text of a cell when its editing starts, so that typing
 * replaces the old value.
 */
public class RXTable extends JTable {

	private boolean selectAllForEdit = false;

	public void setSelectAllForEdit(boolean selectAllForEdit) {
		this.selectAllForEdit = selectAllForEdit;
	}

	/**
	 * Editing starts from the mouse, F2 or a typed key. A click places the caret after this call,
	 * so for a mouse event the selection is made once that click is done.
	 */
	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		boolean resultado = super.editCellAt(row, column, e);
		if (resultado && selectAllForEdit && getEditorComponent() instanceof JTextComponent) {
			final JTextComponent editor = (JTextComponent) getEditorComponent();
			if (e instanceof MouseEvent) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						editor.selectAll();
					}
				});
			} else {
				editor.selectAll();
			}
		}
		return resultado;
	}
}
