/*
 * Single-column Swing table model listing group names. The constructor copies them once from a
 * sorted set, so rows follow the set's order and later changes to the set do not reach the table.
 */
package utils.tablemodels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;

import javax.swing.table.AbstractTableModel;

public class ModeloGestionGrupos extends AbstractTableModel
{
	
	String[] columns = {"Nombre de grupos"};
	ArrayList<String> grupos = new ArrayList<String>();

	@Override
	public int getColumnCount() 
	{
		return columns.length;
	}

	@Override
	public int getRowCount() 
	{
		return grupos.size();
	}

	@Override
	public Object getValueAt(int row, int column) 
	{
		// The column index is ignored because there is only one column; row must lie in 0..size-1
		// or the list throws.
		return grupos.get(row);
	}
	
	
	public ModeloGestionGrupos(SortedSet<String> setUsuarios)
	{
		Iterator it = setUsuarios.iterator();
		
		while(it.hasNext())
		{
			String nombre = (String)it.next();
			grupos.add(nombre);
		}
		
	}
	
	   public String getColumnName(int col)
	   {
	       return columns[col];
	   }

}
