/*
 * Keeps the registry of users in two maps, by user name and by ID, both holding the same Usuario
 * objects, plus a built-in "admin" superuser that exists only in memory. The singleton loads
 * stored users through the DAO when it is created and then adds the admin. Queries and edits work
 * on the maps, and guardarUsuarios writes back every user except the admin. A failed load blocks
 * later saves so the stored data is not overwritten. ManagerGrupos relies on this class to resolve
 * group members by ID.
 */
package utils;

import datos.UsuariosDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import modelo.Usuario;

public class ManagerUsuarios implements IManagerUsuarios {

	private static ManagerUsuarios INSTANCE = null;
	
	/**
	 * Keys are taken when a user is put in. Changing a Usuario's name or ID later does not re-key
	 * these maps, so remove the user and insert it again instead.
	 */
	private HashMap<String,Usuario> nombresUsuario;
	private HashMap<String,Usuario> idsUsuario;
	// false si el fichero de usuarios existe pero no se pudo leer: entonces no se sobrescribe
	private boolean usuariosCargados = true;

	private ManagerUsuarios()
	{
		inicializar();
	}

	private static synchronized void createInstance()
	{
		if(INSTANCE == null) INSTANCE = new ManagerUsuarios();
	}
	
	public static ManagerUsuarios getInstance()
	{
		createInstance();
		return INSTANCE;
	}
	
	@Override
	public boolean existeNombreUsuario(String nombre)
	{
		return nombresUsuario.containsKey(nombre);
	}

	@Override
	public boolean existeIDUsuario(String id)
	{
		return idsUsuario.containsKey(id);
	}
	
	@Override
	public Usuario nuevoUsuario() {
		Usuario user = new Usuario();
		// The new user is registered at once under whatever name and ID its constructor gives it.
		nombresUsuario.put(user.getNombreUsuario(), user);
		idsUsuario.put(user.getId(), user);
		return user;
	}

	@Override
	public void eliminarUsuarioPorNombre(String nombre)
	{
		if(nombresUsuario.containsKey(nombre))
		{
			Usuario usuario = nombresUsuario.get(nombre);
			// Removal uses the stored user's own name and ID, so both maps drop it.
			nombresUsuario.remove(usuario.getNombreUsuario());
			idsUsuario.remove(usuario.getId());
		}
	}

	@Override
	public void eliminarUsuarioPorID(String id)
	{
		if(idsUsuario.containsKey(id))
		{
			Usuario usuario = idsUsuario.get(id);
			idsUsuario.remove(usuario.getId());
			nombresUsuario.remove(usuario.getNombreUsuario());
		}
	}
	
	@Override
	public Usuario obtenerUsuarioPorNombre(String nombre) {
		if(nombresUsuario.containsKey(nombre)) return nombresUsuario.get(nombre);
		else return null;
	}
	
	@Override
	public Usuario obtenerUsuarioPorID(String id) {
		if(idsUsuario.containsKey(id)) return idsUsuario.get(id);
		else return null;
	}

	@Override
	public SortedSet<String> obtenerListaNombresUsuarios() {
		SortedSet<String> ss = new TreeSet<String>();
		ss.addAll(nombresUsuario.keySet());
		// The admin is left out of name listings.
		ss.remove("admin");
		return ss;
	}
	
	@Override
	public boolean guardarUsuarios()
	{	
		// Returns false before touching storage when the earlier load failed.
		if(!usuariosCargados)
		{
			JOptionPane.showMessageDialog(null, "Los usuarios guardados no se pudieron cargar y no se sobrescriben.",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		UsuariosDAO dao = UsuariosDAO.getInstance();
		ArrayList<Usuario> usuarios = new ArrayList<Usuario>();
		usuarios.addAll(nombresUsuario.values());
		// Removes the admin object itself, so it is never written to storage.
		usuarios.remove(nombresUsuario.get("admin"));
		try{
			dao.guardarUsuarios(usuarios);
		} catch( Exception e)
		{
			JOptionPane.showMessageDialog(null, "No se han podido guardar los usuarios.", "Error",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	public void cargarUsuarios()
	{	
		UsuariosDAO dao = UsuariosDAO.getInstance();
		ArrayList<Usuario> usuarios = new ArrayList<Usuario>();
		try{
			// Puts users into the existing maps without clearing them, so a second call overwrites
			// entries with the same keys. If an exception hits mid-loop, the users already put
			// stay loaded and saving is still blocked.
			usuarios = dao.cargarUsuarios();
			for(Usuario u : usuarios)
			{
				nombresUsuario.put(u.getNombreUsuario(), u);
				idsUsuario.put(u.getId(), u);
			}
		} catch( Exception e)
		{
			usuariosCargados = false;
			JOptionPane.showMessageDialog(null, "No se han podido cargar los usuarios guardados.", "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	private void inicializar()
	{
		nombresUsuario = new HashMap<String,Usuario>();
		idsUsuario = new HashMap<String,Usuario>();
	
		cargarUsuarios();

		// Added after loading so it replaces any stored entry named or identified as "admin". Type
		// 1 is the type ManagerUsuarioActual treats as full write access.
		Usuario superUsuario = new Usuario();
		superUsuario.setTipo(1);
		superUsuario.setId("admin");
		superUsuario.setNombreUsuario("admin");
		superUsuario.setPassword("CHANGE_ME_ADMIN_PASSWORD");
		nombresUsuario.put(superUsuario.getNombreUsuario(), superUsuario);
		idsUsuario.put(superUsuario.getId(), superUsuario);
	}

	@Override
	public void insertarUsuario(Usuario usuario)
	{
		// Each map replaces an entry with the same key on its own.
		nombresUsuario.put(usuario.getNombreUsuario(), usuario);
		idsUsuario.put(usuario.getId(), usuario);
	}
}
