/*
 * Four-column table model over a list of presentations, showing name, author, creation date and a
 * default marker. The author is resolved on every render by looking up the creator's id in
 * ManagerUsuarios. The date is formatted with a shared formatter.
 */
package utils.tablemodels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Presentacion;
import modelo.Usuario;

import utils.ManagerUsuarios;

public class ModeloLocalizarPresentaciones extends AbstractTableModel 
{

	String[] columns = {"Nombre","Autor","Creación","Default"};
	ArrayList<Presentacion> presentaciones;
	/**
	 * Day/month/four-digit-year pattern; SimpleDateFormat keeps internal state, so this instance
	 * is meant for use from the Swing thread only.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * The user manager is fetched once when the model is built and reused for every author lookup.
	 */
	ManagerUsuarios managerUsuarios = ManagerUsuarios.getInstance();
	
	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public int getRowCount() {
		return presentaciones.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		if(columnIndex==0)
		{
			return (presentaciones.get(rowIndex)).getNombre();
		}
		
		else if(columnIndex==1)
		{
			String idUsuario = presentaciones.get(rowIndex).getIdUsuarioCreacion();
			Usuario usuario = managerUsuarios.obtenerUsuarioPorID(idUsuario);
			
			// An id with no matching user, such as a deleted account, still renders a readable
			// placeholder instead of an empty cell.
			if(usuario != null)
			{
				return usuario.getNombreUsuario();
			}
			else
			{
				return "[Usuario desconocido]";
			}
		}
		
		else if(columnIndex==2)
		{
			// getTime() turns the stored creation value into the Date that SimpleDateFormat
			// expects.
			return sdf.format(presentaciones.get(rowIndex).getCreacion().getTime());
		}
		
		else if(columnIndex==3)
		{
			//El tipo 2 corresponde a la presentación por defecto
			if(presentaciones.get(rowIndex).getTipo()==Presentacion.DEFAULT)
			{
				// Only default presentations are marked; all others return null, which leaves the
				// cell blank.
				return "Si";
			}
			else return null;
		}
		
		// Any column outside 0..3 yields an empty cell.
		return null;
	}
	
	public String getColumnName(int col)
	{
		return columns[col];
	}
	
	public ModeloLocalizarPresentaciones(ArrayList<Presentacion> presentaciones)
	{
		this.presentaciones=presentaciones;
	}

}
