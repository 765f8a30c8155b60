/*
 * Table model for editing a presentation's properties: whether each one is visible, its name, its
 * alias, and a button that opens the data type editor. Reads come straight from the property list.
 * Edits are forwarded to the presentation editor controller, which carries out the update.
 */
package utils.tablemodels;

import controlador.EditorPresentacionesController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;

import modelo.Propiedad;

public class ModeloEditorPresentacionesPropiedades extends AbstractTableModel {

    String[] columnas = {"Visible", "Nombre", "Seud\u00f3nimo", "Editar"};

    /**
     * These classes let the table pick a renderer for each column, such as a check box for the
     * Boolean column 0, so their order must match columnas.
     */
    private static final Class<?>[] COLUMN_TYPES = new Class<?>[]{
	Boolean.class, String.class, String.class, JButton.class
    };

    ArrayList<Propiedad> propiedades;

    @Override
    public int getColumnCount() {
	return columnas.length;
    }

    @Override
    public int getRowCount() {
	return propiedades.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	Propiedad p = this.propiedades.get(rowIndex);
	switch (columnIndex) {
	    case 0:
		return p.getVisible();
	    case 1:
		return p.getNombre();
	    case 2:
		return p.getAlias();
	    case 3:
		// A new button with its own listener is created on every read of this cell.
		JButton button = new JButton(columnas[columnIndex]);
		button.addActionListener(new ActionListener() {
		    @Override
		    public void actionPerformed(ActionEvent arg0) {
			EditorPresentacionesController controller = EditorPresentacionesController.getInstance();
			controller.abrirEditorTipoDatos();
                        
		    }
		});
		return button;
	}
	return "Error";
    }

    @Override
    public String getColumnName(int col) {
	return this.columnas[col];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
	return COLUMN_TYPES[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	// Only the Visible and alias columns are editable; the name and button columns are read-only.
	if (columnIndex == 1 || columnIndex == 3) {
	    return false;
	}
	return true;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
	  EditorPresentacionesController controller = EditorPresentacionesController.getInstance();
	  // The model neither changes the property list nor fires a table event here, so the
	  // controller must do both.
	  controller.propiedadesActualizarModelo(value,row,col);
    }

    public ModeloEditorPresentacionesPropiedades(ArrayList<Propiedad> propiedades) {
	super();
	this.propiedades = propiedades;
    }
}
