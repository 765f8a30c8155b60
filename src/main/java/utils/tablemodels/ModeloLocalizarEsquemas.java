/*
 * Single-column table model of schema names. Only each schema's name is extracted at construction,
 * so the table neither holds nor updates from the Esquema objects.
 */
package utils.tablemodels;

import java.util.ArrayList;
import java.util.SortedSet;

import javax.swing.table.AbstractTableModel;

import modelo.Esquema;

public class ModeloLocalizarEsquemas extends AbstractTableModel 
{

	String[] columns = {"Nombre del esquema"};
	ArrayList<String> esquemas = new ArrayList<String>();

	@Override
	public int getColumnCount() 
	{
		return columns.length;
	}

	@Override
	public int getRowCount()
	{
		return esquemas.size();
	}

	@Override
	public Object getValueAt(int row, int column) 
	{	
		return esquemas.get(row);
	}
	
	
	public ModeloLocalizarEsquemas(SortedSet<Esquema> setEsquemas)
	{
		// Names are added in the sorted set's iteration order, so row i is the i-th schema by that
		// set's ordering.
		for(Esquema e : setEsquemas)
		{
			esquemas.add(e.getNombre());
		}	
	}
	
	   public String getColumnName(int col)
	   {
	       return columns[col];
	   }

	
	
}
