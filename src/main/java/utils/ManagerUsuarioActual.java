/*
 * Tracks the user of the current session and derives from it that user's groups, access level per
 * area and status-bar text. Group membership comes from ManagerGrupos, and permissions come from
 * each Area's map keyed by group ID. The static helpers store, load and delete the remembered
 * login name and password through their own DAO, separate from the singleton's state.
 */
package utils;

import datos.UsuarioActualDAO;

import java.util.ArrayList;

import modelo.Area;
import modelo.Grupo;
import modelo.Usuario;

public class ManagerUsuarioActual {
	private static ManagerUsuarioActual INSTANCE = null;

	private Usuario usuarioActual;
	
	private static synchronized void createInstance()
	{
		if(INSTANCE == null) INSTANCE = new ManagerUsuarioActual();
	}
	
	public static ManagerUsuarioActual getInstance()
	{
		createInstance();
		return INSTANCE;
	}
	
	private ManagerUsuarioActual()
	{
		
	}

	public void establecerUsuarioActual(Usuario usuario)
	{
		usuarioActual = usuario;
	}

	public Usuario obtenerUsuarioActual()
	{
		return usuarioActual;
	}
	
	public ArrayList<Grupo> obtenerGruposUsuarioActual()
	{
		ArrayList<Grupo> grupos = new ArrayList<Grupo>();
		if(usuarioActual != null)
		{
			ManagerGrupos mg = ManagerGrupos.getInstance();
			grupos.addAll(mg.obtenerGrupos());
			// Walks backwards so that removing index i does not shift elements not yet checked.
			// Membership is read from the group's ID list, not from its resolved users.
			for(int i = grupos.size()-1; i>=0; i--)
			{
				if(!grupos.get(i).getIdsUsuarios().contains(usuarioActual.getId())) grupos.remove(i);
			}
		}
		
		return grupos;
	}
	
	public int calcularNivelAcceso(Area area)
	{
		// Requires a current user. Type 1, the type given to the built-in admin, gets write access
		// without any group lookup.
		if(usuarioActual.getTipo() == 1) return Area.ESCRITURA;

		ArrayList<Grupo> grupos = obtenerGruposUsuarioActual();
		int permiso = Area.SIN_ACCESO;
		for(Grupo g : grupos)
		{
			Integer permisoArea = area.getPermisos().get(g.getID());
			if(permisoArea != null) 
			{
				// The highest numeric level across the user's groups wins, and it stays SIN_ACCESO
				// when no group has an entry. Reaching ESCRITURA ends the loop early.
				if(permisoArea > permiso) permiso = permisoArea;
				if(permiso == Area.ESCRITURA) return permiso;
			}
		}
		return permiso;
	}
	
	public static void guardarDatosRecordados(String nombreUsuario, String pass) {
		ArrayList<String> datos = new ArrayList<String>();
		// Stored as a two-element list, with the name at index 0 and the password at index 1.
		datos.add(nombreUsuario);
		datos.add(pass);
		UsuarioActualDAO dao = UsuarioActualDAO.getInstance();
		try {
		dao.guardarDatosRecordados(datos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList<String> obtenerDatosRecordados() {
		UsuarioActualDAO dao = UsuarioActualDAO.getInstance();
		ArrayList<String> datos = new ArrayList<String>();
		try {
			// If loading fails, the empty list created above is returned.
			datos = dao.cargarDatosRecordados();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datos;
	}
	
	public static void eliminarDatosRecordados() {
		UsuarioActualDAO dao = UsuarioActualDAO.getInstance();
		dao.eliminarDatosRecordados();
	}

	public String textoGruposBarraEstado() {
		StringBuffer sb = new StringBuffer();
		ArrayList<Grupo> grupos = obtenerGruposUsuarioActual();
		for(int i = 0; i<grupos.size(); i++) {
			sb.append(grupos.get(i).getNombre());
			// Groups named "A" and "B" give "A / B", and no groups gives "[Sin grupos]".
			if(i<grupos.size()-1) sb.append(" / ");
		}
		if(sb.length()>0) return sb.toString();
		else return "[Sin grupos]";
	}
}
