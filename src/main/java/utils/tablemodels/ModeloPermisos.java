/*
 * Two-column table model that edits one Area's access levels, one row per group. The constructor
 * snapshots all groups from ManagerGrupos. The second column reads and writes the area's
 * permission map, keyed by group ID. Every edit also records the current user and time as the
 * area's last modification.
 */
package utils.tablemodels;

import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

import modelo.Area;
import modelo.Grupo;

import utils.ManagerGrupos;
import utils.ManagerUsuarioActual;

public class ModeloPermisos extends AbstractTableModel
{


	String[] columnas ={"Nombre grupo", "Nivel de acceso"};
	
    //Indica el tipo de contenido de cada columna
	private static final Class[] COLUMN_TYPES = new Class[] { String.class,
			JComboBox.class };
	
	//Lista de grupos
	ArrayList<Grupo> grupos;
	
	//Área sobre la que se establecen los permisos
	Area area;
	
	@Override
	public int getColumnCount() 
	{		
		return columnas.length;
	}

	@Override
	public String getColumnName(int column)
	{	
		return columnas[column];
	}
	
	
	
	@Override
	public int getRowCount()
	{
		return grupos.size();
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		if(column==0)   //columna 1
		{
			return grupos.get(row).getNombre();
		}
		else	//columna 2
		{	
			//0: sin acceso, 1: lectura, 2: escritura
			int permiso = Area.SIN_ACCESO;
			Grupo grupo = grupos.get(row);
			
			// A group with no entry in the map is written in as SIN_ACCESO while the row is being
			// rendered. So merely displaying the table fills the map with an explicit level for
			// every listed group.
			Integer permisoBuscado = area.getPermisos().get(grupo.getID());
			
			if(permisoBuscado==null)
			{
				area.getPermisos().put(grupo.getID(), permiso);
			}
			else
			{
				permiso = permisoBuscado;
			}
				
			// Any stored value other than LECTURA or ESCRITURA, including SIN_ACCESO, is shown as
			// "Sin Acceso".
			switch(permiso)
			{
				case Area.LECTURA: return "Lectura";
				case Area.ESCRITURA: return "Escritura";
				default: return "Sin Acceso";
			}
	
		
		}
		
	}
	
	  /**
	   * The class comes from row 0's value, so at least one group must exist. Both columns yield
	   * Strings, so each reports String.class.
	   */
	  public Class getColumnClass(int c)
	  {
	    return getValueAt(0, c).getClass();
	  }
	  
	  @Override
	  public void setValueAt(Object value, int row, int col)
	  {
	      Grupo grupo = grupos.get(row);		
		
		  area.getPermisos().remove(grupo.getID());
		  
		  // The incoming value is matched against the same labels getValueAt produces. Any other
		  // non-null value falls back to SIN_ACCESO, and a null value would throw here.
		  if(value.equals("Lectura"))
		  {
			  area.getPermisos().put(grupo.getID(),Area.LECTURA);
		  }
		  
		  else if(value.equals("Escritura"))
		  {
			  area.getPermisos().put(grupo.getID(),Area.ESCRITURA);
		  }
		  
		  else
		  {
			  area.getPermisos().put(grupo.getID(),Area.SIN_ACCESO);
		  }
		  
		  //Establecemos como usuario de modificación el actual y actualizamos la fecha de modificación
		  ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();  
		  area.setIdUsuarioModificacion(mua.obtenerUsuarioActual().getId());
		  area.setFechaModificacion(Calendar.getInstance());
		  
		  // Notifies listeners so the edited cell repaints with the label now stored in the map.
		  fireTableCellUpdated(row, col);
	     
	  }
	  
	  
	  @Override
	  public boolean isCellEditable( int row, int column )
	  {
		  // Group names are fixed; only the access level can be edited.
		  if ( column ==0) 
		  {
		    return false;
		  } 
		  else 
		  {
		    return true;
		  }
	  }

	  
	  
	public ModeloPermisos(Area area)
	{
		this.area=area;
		ManagerGrupos managerGrupos = ManagerGrupos.getInstance();
		grupos=new ArrayList<Grupo>();
		// The groups are copied into a fresh list, so the row set is fixed for this model's
		// lifetime.
		grupos.addAll(managerGrupos.obtenerGrupos());
		
	}
	
}
