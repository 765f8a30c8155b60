/*
 * Single-column table model showing area names. It holds the caller's list itself rather than a
 * copy, so changes made through that list appear once the table repaints.
 */
package utils.tablemodels;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ModeloLocalizarAreas extends AbstractTableModel
{
	String[] columns = {"Nombre del área"};
	ArrayList<String> areas;
	
	@Override
	public int getColumnCount()
	{
		return columns.length;
	}

	@Override
	public int getRowCount() 
	{
		return areas.size();
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return areas.get(row);
	}
	
	
	public ModeloLocalizarAreas(ArrayList<String> listadoAreasArray)
	{
		areas = listadoAreasArray;
	}
	
	   public String getColumnName(int col)
	   {
	       return columns[col];
	   }
	

}
