/*
 * Keeps a single in-memory registry of groups, indexed twice: by name and by ID, with both maps
 * pointing at the same Grupo objects. On first use it loads the stored groups through the DAO and
 * turns each group's user IDs into Usuario objects through the user manager, so that manager is
 * set up first. Lookups, inserts and removals change only the maps. Nothing reaches storage until
 * guardarGrupos writes every registered group back.
 */
package utils;

import datos.GruposDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import modelo.Grupo;
import modelo.Usuario;

public class ManagerGrupos {
	private static ManagerGrupos INSTANCE = null;
	
	/**
	 * Both maps must stay in step, and each mutator below updates both.
	 */
	private HashMap<String,Grupo> nombresGrupo;
	private HashMap<String,Grupo> idsGrupo;

	private static synchronized void createInstance()
	{
		if(INSTANCE == null) INSTANCE = new ManagerGrupos();
	}
	
	public static ManagerGrupos getInstance()
	{
		createInstance();
		return INSTANCE;
	}
	
	private ManagerGrupos()
	{
		inicializar();
	}
	
	private void cargarGrupos()
	{	
		GruposDAO dao = GruposDAO.getInstance();
		ManagerUsuarios mu = ManagerUsuarios.getInstance();

		ArrayList<Grupo> grupos = new ArrayList<Grupo>();
		try{
			// If an exception is thrown at any point, the groups handled so far stay registered,
			// the rest are skipped, and the manager still starts.
			grupos = dao.cargarGrupos();
			for(Grupo g : grupos)
			{
				ArrayList<String> idsUsuario = g.getIdsUsuarios();
				// The users list is rebuilt from the IDs, and an ID with no matching user is
				// skipped. For example, a group with IDs "u1" and "u9" where only "u1" exists
				// keeps both IDs but holds one Usuario.
				g.setUsuarios(new ArrayList<Usuario>());
				System.out.println(idsUsuario.size());
				for(String id : idsUsuario)
				{
					Usuario usuario = mu.obtenerUsuarioPorID(id);
					if(usuario != null)
					{
						System.out.println(usuario.getNombreUsuario());
						g.getUsuarios().add(usuario);
					}
				}
				nombresGrupo.put(g.getNombre(), g);
				idsGrupo.put(g.getID(), g);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void eliminarGrupoPorID(String id)
	{
		if(idsGrupo.containsKey(id))
		{
			Grupo grupo = idsGrupo.get(id);
			// Removal uses the group's own name and ID, so both indexes drop the same object.
			idsGrupo.remove(grupo.getID());
			nombresGrupo.remove(grupo.getNombre());
		}
	}

	public void eliminarGrupoPorNombre(String nombre)
	{
		if(nombresGrupo.containsKey(nombre))
		{
			Grupo grupo = nombresGrupo.get(nombre);
			nombresGrupo.remove(grupo.getNombre());
			idsGrupo.remove(grupo.getID());
		}
	}

	public boolean existeIDGrupo(String id)
	{
		return idsGrupo.containsKey(id);
	}

	public boolean existeNombreGrupo(String nombre)
	{
		return nombresGrupo.containsKey(nombre);
	}
	
	public void guardarGrupos()
	{	
		GruposDAO dao = GruposDAO.getInstance();
		ArrayList<Grupo> grupos = new ArrayList<Grupo>();
		ArrayList<ArrayList<Usuario>> auxUsuarios = new ArrayList<ArrayList<Usuario>>();
		// The values come from the name map, so each registered name is saved once.
		grupos.addAll(nombresGrupo.values());
		for(Grupo g : grupos)
		{
			auxUsuarios.add(g.getUsuarios());
			// Users are detached so the DAO gets groups that carry only their ID lists. They are
			// restored afterwards by index, which lines up because both lists are filled in the
			// same loop order, and this happens even after a failed save.
			g.setUsuarios(null);
		}
		try{
			dao.guardarGrupos(grupos);
		} catch( Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "No se han podido guardar los grupos.", "Error",
					JOptionPane.ERROR_MESSAGE);
		}
		for(int i = 0; i<grupos.size(); i++)
		{
			grupos.get(i).setUsuarios(auxUsuarios.get(i));
		}
	}

	private void inicializar()
	{
		nombresGrupo = new HashMap<String,Grupo>();
		idsGrupo = new HashMap<String,Grupo>();

		cargarGrupos();
	}
	
	public void insertarGrupo(Grupo grupo)
	{
		// Keys are read at insertion. A group that shares a name with a group of a different ID
		// replaces it only in the name map.
		nombresGrupo.put(grupo.getNombre(), grupo);
		idsGrupo.put(grupo.getID(), grupo);
	}
	
	public Grupo nuevoGrupo() {
		return new Grupo();
	}
	
	public Grupo obtenerGrupoPorID(String id) {
		if(idsGrupo.containsKey(id)) return idsGrupo.get(id);
		else return null;
	}
	
	public Grupo obtenerGrupoPorNombre(String nombre) {
		if(nombresGrupo.containsKey(nombre)) return nombresGrupo.get(nombre);
		else return null;
	}
	
	public SortedSet<String> listarGrupos()
	{
		SortedSet<String> ss = new TreeSet<String>();
		ss.addAll(nombresGrupo.keySet());
		return ss;
	}

	public SortedSet<Grupo> obtenerGrupos()
	{
		// The TreeSet orders by Grupo's natural ordering, and groups that compare as equal
		// collapse into one entry.
		SortedSet<Grupo> ss = new TreeSet<Grupo>();
		ss.addAll(nombresGrupo.values());
		return ss;
	}
	
}
