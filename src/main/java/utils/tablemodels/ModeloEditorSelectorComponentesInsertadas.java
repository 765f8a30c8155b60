/*
 * Read-only table model listing components next to the name of the component each one originates
 * from. Origin names come from the shared component dictionary, which the constructor refreshes
 * once.
 */
package utils.tablemodels;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Componente;

import utils.ManagerComponentes;

public class ModeloEditorSelectorComponentesInsertadas extends AbstractTableModel {

    private ArrayList<String> nombresColumnas = null;
    private ArrayList<Componente> componentes;
    private ManagerComponentes diccionario;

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
	Componente componenteSeleccionada = componentes.get(rowIndex);
	if (columnIndex == 0) {
	    return componenteSeleccionada.getNombre();
	} else {
	    // Any column other than 0 is treated as the origin column, and an origin id with no entry
	    // in the dictionary gives an empty cell.
	    String id = componenteSeleccionada.getIdComponenteOrigen();
	    Componente c = diccionario.getComponentes().get(id);
	    if(c!=null){
		return c.getNombre();
	    }
	    return "";
	} 
    }

    @Override
    public String getColumnName(int index) {
	return nombresColumnas.get(index);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return false;
    }
    public ModeloEditorSelectorComponentesInsertadas(ArrayList<Componente> componentes) {
	this.componentes = componentes;
	nombresColumnas = new ArrayList<>();
	nombresColumnas.add("Nombre componente");
	nombresColumnas.add("Componente origen");
	diccionario = ManagerComponentes.getInstance();
	// Later changes to the dictionary are not seen until it is refreshed again.
	diccionario.actualizar();
    }
}
