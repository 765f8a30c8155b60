/*
 * Read-only table model with one column showing the name of each component in the given list, in
 * list order.
 */
package utils.tablemodels;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Componente;

public class ModeloEditorSelectorComponentesNoInsertadas extends AbstractTableModel {

    private ArrayList<String> nombresColumnas = new ArrayList<>();
    private ArrayList<Componente> componentes;


    @Override
    public int getColumnCount() {
	return this.nombresColumnas.size();
    }

    @Override
    public int getRowCount() {
	return this.componentes.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	// The column index is ignored because the model has only one column.
	Componente componenteSeleccionada = componentes.get(rowIndex);
	    return componenteSeleccionada.getNombre();
    }

    @Override
    public String getColumnName(int column) {
	return this.nombresColumnas.get(column);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return false;
    }

    public ModeloEditorSelectorComponentesNoInsertadas(ArrayList<Componente> componentes) {
	this.nombresColumnas.add("Nombre componente");
	// The list is kept by reference, so the rows follow later additions and removals once the
	// table is told to refresh.
	this.componentes = componentes;

    }


}
