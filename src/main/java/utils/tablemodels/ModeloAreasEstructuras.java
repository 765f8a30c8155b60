/*
 * Table model listing structures in two read-only columns: the name of the area each structure
 * belongs to, and the structure's own name. The constructor keeps the list by reference, so the
 * list's order is the row order.
 */
package utils.tablemodels;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Area;
import modelo.Estructura;

import utils.ManagerAreas;

public class ModeloAreasEstructuras extends AbstractTableModel {

    String[] columns = {"Nombre \u00e1rea", "Nombre estructura"};
    ArrayList<Estructura> estructuras;

    @Override
    public int getColumnCount() {
	return columns.length;
    }

    @Override
    public int getRowCount() {
	return estructuras.size();
    }

    @Override
    public Object getValueAt(int row, int column) {
	if (column == 0) {
	    ManagerAreas ma = ManagerAreas.getInstance();
	    // The area is looked up through ManagerAreas on each read of column 0. An id with no match
	    // shows a placeholder text instead of failing.
	    Area area = ma.obtenerAreaPorID(estructuras.get(row).getIdArea());
	    if (area != null) {
		return area.getNombre();
	    }
	    return "[Area no encontrada]";
	}
	return estructuras.get(row).getNombre();
    }

    public ModeloAreasEstructuras(ArrayList<Estructura> estructuras) {
	super();
	this.estructuras = estructuras;
    }

    @Override
    public String getColumnName(int col) {
	return this.columns[col];
    }
}
