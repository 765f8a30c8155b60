/*
 * Single-column table model listing user names. The constructor copies them from a sorted set, so
 * rows keep that set's ascending order, and later changes to the set are not reflected.
 */
package utils.tablemodels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;

import javax.swing.table.AbstractTableModel;

public class ModeloGestionUsuarios extends AbstractTableModel
{
	
	String[] columns = {"Nombre de usuario"};
	ArrayList<String> usuarios = new ArrayList<String>();

	@Override
	public int getColumnCount() 
	{
		return columns.length;
	}

	@Override
	public int getRowCount() 
	{
		return usuarios.size();
	}

	@Override
	public Object getValueAt(int row, int column) 
	{
		// The column is not checked; with one column every cell is the name at that row.
		return usuarios.get(row);
	}
	
	
	public ModeloGestionUsuarios(SortedSet<String> setUsuarios)
	{
		Iterator it = setUsuarios.iterator();
		
		while(it.hasNext())
		{
			String nombre = (String)it.next();
			usuarios.add(nombre);
		}
		
	}
	
	   public String getColumnName(int col)
	   {
	       return columns[col];
	   }

}
