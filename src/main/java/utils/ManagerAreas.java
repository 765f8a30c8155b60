package utils;

import datos.AreasDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import modelo.Area;
import modelo.Estructura;
import modelo.Grupo;
import modelo.Usuario;

/**
 * Singleton that keeps every area indexed twice, by name and by id. Each add or remove updates
 * both maps so they stay in step.
 */
public class ManagerAreas {
	/**
	 * Instancia única del manejador de areas
	 */
	private static ManagerAreas INSTANCE = null;
	/**
	 * Diccionario que contiene area por nombre
	 */
	private HashMap<String, Area> nombresAreas;
	/**
	 * Diccionario que contiene area por id
	 */
	private HashMap<String, Area> idsAreas;

	/**
	 * Constructor de la clase
	 */
	private ManagerAreas() {
		inicializar();
	}

	/**
	 * Inicializa sus atributos
	 */
	private void inicializar() {
		nombresAreas = new HashMap<String, Area>();
		idsAreas = new HashMap<String, Area>();
		cargarAreas();
	}

	/**
	 * Carga las areas desde el AreasDAO
	 */
	private void cargarAreas() {
		AreasDAO dao = AreasDAO.getInstance();
		ArrayList<Area> areas = new ArrayList<Area>();
		// Structures are resolved by id through ManagerEstructuras, so that manager is loaded
		// before any area.
		ManagerEstructuras me = ManagerEstructuras.getInstance();
		try {
			areas = dao.cargarAreas();
		} catch (Exception e1) {
			// If loading fails, the empty list is kept and the manager starts with no areas.
			e1.printStackTrace();
		}
		for (Area a : areas) {
			a.setEstructuras(new ArrayList<Estructura>());
			// The index list is walked backwards so that removing an id does not shift the
			// positions still to visit. As a result, getEstructuras ends up in reverse order of
			// the ids.
			for (int i = a.getIdEstructuras().size() - 1; i >= 0; i--) {
				String id = a.getIdEstructuras().get(i);
				Estructura e = me.getEstructurasID().get(id);
				if (e == null) {
					// Ids whose structure is not loaded are dropped from the area.
					a.getIdEstructuras().remove(id);
				} else {
					a.getEstructuras().add(e);
				}
			}
			// Two areas with the same name keep only the later one in nombresAreas, while both
			// stay in idsAreas.
			nombresAreas.put(a.getNombre(), a);
			idsAreas.put(a.getId(), a);
		}
	}

	/**
	 * Crea una instancia
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ManagerAreas();
		}
	}

	/**
	 * Si no existe ninguna instancia, llama el procedimiento createInstance()
	 * para crear una sola instancia
	 * 
	 * @return Se devuelve la instancia creada
	 */
	public static ManagerAreas getInstance() {
		// createInstance is synchronized, so concurrent first calls still build a single instance.
		createInstance();
		return INSTANCE;
	}

	/**
	 * Elimina una area obtenida por su nombre
	 * 
	 * @param nombre
	 *            Nombre del area a eliminar
	 */
	public void eliminarAreaPorNombre(String nombre) {
		if (nombresAreas.containsKey(nombre)) {
			Area area = nombresAreas.get(nombre);
			nombresAreas.remove(area.getNombre());
			idsAreas.remove(area.getId());
		}
	}
	
	/**
	 * Elimina una area obtenida por su id
	 * 
	 * @param id
	 *            ID del area a eliminar
	 */
	public void eliminarAreaPorID(String id) {
		if (idsAreas.containsKey(id)) {
			Area area = idsAreas.get(id);
			idsAreas.remove(area.getId());
			nombresAreas.remove(area.getNombre());
		}
	}

	/**
	 * Obtiene el area segun su nombre
	 * 
	 * @param nombre
	 *            Nombre del area a obtener
	 * @return El area con String = nombre o en caso de no existir, retorna null
	 */
	public Area obtenerAreaPorNombre(String nombre) {
		if (nombresAreas.containsKey(nombre)) {
			return nombresAreas.get(nombre);
		} else {
			return null;
		}
	}
	
	/**
	 * Obtiene el area segun su id
	 * 
	 * @param id
	 *            ID del area a obtener
	 * @return El area con String = id o en caso de no existir, retorna null
	 */
	public Area obtenerAreaPorID(String id) {
		if (idsAreas.containsKey(id)) {
			return idsAreas.get(id);
		} else {
			return null;
		}
	}

	/**
	 * Comprueba si existe o no una area segun su nombre
	 *
	 * @param nombre
	 *            Nombre del area a comprobar
	 * @return true si existe el nombre pasado por parametro, false en caso
	 *         contrario
	 */
	public boolean existeNombreArea(String nombre) {
		return nombresAreas.containsKey(nombre);
	}
	
	/**
	 * Comprueba si existe o no una area segun su id
	 *
	 * @param id
	 *            ID del area a comprobar
	 * @return true si existe el id pasado por parametro, false en caso
	 *         contrario
	 */
	public boolean existeIDArea(String id) {
		return idsAreas.containsKey(id);
	}

	/**
	 * Crea una nueva area segun el nombre
	 *
	 * @param nombre
	 *            Nombre a utilizar como base para la creación del área
	 * @return Nuevo área
	 */
	public Area nuevaArea(String nombre) {
		Area area = new Area(nombre);
		// The new area is registered under both keys. An existing area with the same name is
		// replaced in nombresAreas.
		idsAreas.put(area.getId(), area);
		nombresAreas.put(area.getNombre(), area);
		return area;
	}

	/**
	 * Inserta el área pasada por parametro a los diccionarios de areas para la
	 * consulta posterior.
	 *
	 * @param area
	 *            Area a insertar
	 */
	public void insertarArea(Area area) {
		idsAreas.put(area.getId(), area);
		nombresAreas.put(area.getNombre(), area);
	}

	/**
	 * Devuelve todos los nombres de las Areas
	 *
	 * @return SortedSet con todos los nombres de areas
	 */
	public SortedSet<String> listarNombresAreas() {
		SortedSet<String> ss = new TreeSet<String>();
		ss.addAll(nombresAreas.keySet());
		return ss;
	}

	/**
	 * Devuelve todos loa areas
	 *
	 * @return SortedSet con todos areas
	 */
	public SortedSet<Area> obtenerAreas() {
		// TreeSet orders by Area's natural ordering, and areas that compare equal collapse into
		// one element.
		SortedSet<Area> ss = new TreeSet<Area>();
		ss.addAll(nombresAreas.values());
		return ss;
	}

	/**
	 * Filtra las areas donde uno de los grupos del usuario es propietario o
	 * lector
	 * 
	 * @param idUsuario
	 *            ID del usuario a consultar
	 * 
	 * @return Areas marcadas donde exista uno de los grupos del usuario como
	 *         propietario o lector
	 */
	public SortedSet<String> filtrarNombresAreasPorUsuario(String idUsuario) {
		ManagerUsuarios mu = ManagerUsuarios.getInstance();
		Usuario u = mu.obtenerUsuarioPorID(idUsuario);
		if (u != null) {
			ArrayList<Grupo> gruposUsuario = u.obtenerGrupos();
			SortedSet<Area> ss = new TreeSet<Area>();
			ss.addAll(nombresAreas.values());
			// This local set shadows the field of the same name, which is only read before this
			// line.
			SortedSet<String> nombresAreas = new TreeSet<String>();
			for (Area a : ss) {
				int permiso = Area.SIN_ACCESO;
				// Stops at the first group with an access level other than SIN_ACCESO. Each
				// group checked needs an entry in the area's permission map, because the value is
				// unboxed to int.
				for (int i = 0; i < gruposUsuario.size() && permiso == Area.SIN_ACCESO; i++) {
					permiso = a.getPermisos().get(gruposUsuario.get(i).getID());
				}
				if (permiso != Area.SIN_ACCESO)
					nombresAreas.add(a.getNombre());
			}
			return nombresAreas;
		} else {
			// An unknown user yields null, not an empty set.
			return null;
		}
	}

	/**
	 * Filtra las areas donde uno de los grupos del usuario es propietario o
	 * lector
	 * 
	 * @param idUsuario
	 *            ID del usuario a consultar
	 * 
	 * @return Areas marcadas donde exista uno de los grupos del usuario como
	 *         propietario o lector
	 */
	public SortedSet<Area> filtrarAreasPorUsuario(String idUsuario) {
		ManagerUsuarios mu = ManagerUsuarios.getInstance();
		Usuario u = mu.obtenerUsuarioPorID(idUsuario);
		if (u != null) {
			ArrayList<Grupo> gruposUsuario = u.obtenerGrupos();
			SortedSet<Area> ss = new TreeSet<Area>();
			ss.addAll(nombresAreas.values());
			SortedSet<Area> areas = new TreeSet<Area>();
			for (Area a : ss) {
				int permiso = Area.SIN_ACCESO;
				for (int i = 0; i < gruposUsuario.size() && permiso == Area.SIN_ACCESO; i++) {
					permiso = a.getPermisos().get(gruposUsuario.get(i).getID());
				}
				if (permiso != Area.SIN_ACCESO)
					areas.add(a);
			}
			return areas;
		} else {
			return null;
		}
	}

	/**
	 * Guarda las áreas de forma persistente
	 */
	public void guardarAreas() {
		AreasDAO dao = AreasDAO.getInstance();
		ArrayList<Area> areas = new ArrayList<Area>();
		// Only the areas held in nombresAreas are saved.
		areas.addAll(nombresAreas.values());
		try {
			dao.guardarAreas(areas);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "No se han podido guardar las \u00E1reas.", "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
