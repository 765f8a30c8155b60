/*
 * Single-column table model that shows the name of each Estructura in a list it holds by
 * reference. The list can be read back or swapped through the accessors.
 */
package utils.tablemodels;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Estructura;

public class ModeloLocalizarEstructuras extends AbstractTableModel
{
	String[] columns = {"Nombre de la estructura"};
	ArrayList<Estructura> estructuras;
	
	@Override
	public int getColumnCount() 
	{
		return columns.length;
	}

	@Override
	public int getRowCount()
	{
		return estructuras.size();
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		// The name is read at render time, so renaming a structure shows on the next repaint
		// without rebuilding the model.
		return estructuras.get(row).getNombre();
	}
	
	
	public ModeloLocalizarEstructuras(ArrayList<Estructura> estructuras)
	{
		this.estructuras = estructuras;
	}
	
	   public String getColumnName(int col)
	   {
	       return columns[col];
	   }

	public ArrayList<Estructura> getEstructuras() 
	{
		return estructuras;
	}

	/**
	 * Swapping the list fires no table event here, so whoever calls this must refresh the view for
	 * new rows to appear.
	 */
	public void setEstructuras(ArrayList<Estructura> estructuras)
	{
		this.estructuras = estructuras;
	}

}
