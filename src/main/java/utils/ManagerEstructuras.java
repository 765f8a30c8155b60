package utils;

import datos.EstructuraDAO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import modelo.Estructura;

/**
 * Singleton holding structures by name and by id. It also keeps copia, a clone of the structure
 * being edited, and tipo, which tells restaurar how to undo unsaved edits.
 */
public class ManagerEstructuras {
	/**
	 * Instancia única del manejador de estructuras
	 */
	private static ManagerEstructuras INSTANCE = null;
	/**
	 * Diccionario que contiene estructuras por nombre
	 */
	private Map<String, Estructura> estructurasNombre;
	private Map<String, Estructura> estructurasID;
	/**
	 * Copia de la estructura actual sobre la que se está trabajado, en caso de
	 * tocar posteriormente, cambiará la selección
	 */
	private Estructura copia;
	/**
	 * Entero para controlar el estado de la estructura
	 */
	private int tipo;
	/**
	 * DAO de acceso a las estructuras
	 */
	private EstructuraDAO dao;
	/**
	 * Tipo de variable que indicará que la estructura va a ser nueva
	 */
	public static final int NUEVA = 0;
	/**
	 * Tipo de variable que indicará que la estructura que se va a modificar
	 * existia
	 */
	public static final int MODIFICAR = 1;
	/**
	 * Tipo de variable que indicará que la estructura está sin inicializar
	 */
	public static final int NINGUNO = 2;

	/**
	 * Constructor por defecto de la clase
	 */
	private ManagerEstructuras() {
		inicializar();
	}

	/**
	 * Inicializa sus atributos
	 */
	private void inicializar() {
		dao = EstructuraDAO.getInstance();
		ArrayList<Estructura> estructuras = dao.abrirEstructuras();
		estructurasNombre = new HashMap<String, Estructura>();
		estructurasID = new HashMap<String, Estructura>();
		for (Estructura e : estructuras) {
			estructurasNombre.put(e.getNombre(), e);
			estructurasID.put(e.getId(), e);
		}
		copia = null;
		tipo = NINGUNO;
	}

	/**
	 * Crea una instancia
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ManagerEstructuras();
		}
	}

	/**
	 * Si no existe ninguna instancia, llama el procedimiento createInstance()
	 * para crear una sola instancia
	 * 
	 * @return Se devuelve la instancia creada
	 */
	public static ManagerEstructuras getInstance() {
		createInstance();
		return INSTANCE;
	}

	/**
	 * Crea una nueva estructura
	 */
	public Estructura nuevaEstructura() {
		// Discards unsaved edits of the previously open structure before a new one is created.
		restaurar();
		int i = 2;
		String nombre = "NuevaEstructura";
		// Picks the first free name. For example, if NuevaEstructura and NuevaEstructura2 exist,
		// the result is NuevaEstructura3.
		while (estructurasNombre.containsKey(nombre)) {
			nombre = "NuevaEstructura" + i;
			i++;
		}
		Estructura nueva = new Estructura(nombre);
		estructurasID.put(nueva.getId(), nueva);
		estructurasNombre.put(nueva.getNombre(), nueva);
		tipo = NUEVA;
		// With tipo NUEVA, restaurar removes this structure entirely unless it is saved first.
		copia = (Estructura) nueva.clone();
		return nueva;
	}

	/**
	 * Abre una estructura ya creada
	 * 
	 * @param nombre
	 *            Nombre de la estructura a abrir
	 */
	public Estructura abrirEstructura(String nombre) {
		restaurar();
		Estructura e = estructurasNombre.get(nombre);
		// The name must exist; otherwise get returns null and clone fails.
		copia = (Estructura) e.clone();
		tipo = MODIFICAR;
		return e;
	}

	/**
	 * Restaura los cambios que se hayan podido hacer a la estructura
	 */
	private void restaurar() {
		if (copia != null) {
			// Drops the entries keyed by the snapshot. For MODIFICAR the snapshot goes back in,
			// replacing the edited object.
			estructurasNombre.remove(copia.getNombre());
			estructurasID.remove(copia.getId());

			if (tipo == MODIFICAR) {
				estructurasNombre.put(copia.getNombre(), copia);
				estructurasID.put(copia.getId(), copia);
			}
		}
	}

	/**
	 * Guarda los cambios hechos en la estructura
	 * 
	 * @param e
	 *            estructura a guardar
	 */
	public void guardar(Estructura e) {
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		e.setIdUsuarioModificacion(mua.obtenerUsuarioActual().getId());
		e.setModificacion(Calendar.getInstance());
		dao.guardarEstructura(e);
		if (tipo == NUEVA) {
			// The placeholder name it was created under is dropped, in case it was renamed.
			estructurasNombre.remove(copia.getNombre());
			estructurasNombre.put(e.getNombre(), e);
			estructurasID.put(e.getId(), e);
		}
		if (tipo == MODIFICAR) {
			// On a rename, the stored copy under the old name is deleted and both maps are rekeyed
			// to the new name.
			if (!copia.getNombre().equals(e.getNombre())) {
				dao.eliminarEstructura(copia);
				estructurasID.remove(copia.getId());
				estructurasNombre.remove(copia.getNombre());
				estructurasNombre.put(e.getNombre(), e);
				estructurasID.put(e.getId(), e);
			}
			copia = (Estructura) e.clone();
			tipo = MODIFICAR;
		}
		// After saving, the snapshot is the saved state and later saves treat the structure as
		// existing.
		copia = (Estructura) e.clone();
		tipo = MODIFICAR;
	}

	/**
	 * Elimina una estructura pasada por parámetro
	 * 
	 * @param e
	 *            estructura a eliminar
	 */
	public void eliminar(Estructura e) {
		estructurasNombre.remove(e.getNombre());
		estructurasID.remove(e.getId());
		dao.eliminarEstructura(e);
		// Clearing copia stops restaurar from putting the deleted structure back.
		copia = null;
		tipo = NINGUNO;
	}

	/**
	 * Elimina una estructura pasada por id
	 * 
	 * @param id
	 *            id a eliminar
	 */
	public void eliminar(String id) {
		// Unlike eliminar(Estructura), this leaves copia and tipo untouched, unless the structure is
		// the one open: then, as there, restaurar must not put it back.
		Estructura estructura = estructurasID.get(id);
		if (estructura != null) {
			estructurasNombre.remove(estructura.getNombre());
			estructurasID.remove(estructura.getId());
			dao.eliminarEstructura(estructura);
			if (copia != null && copia.getId().equals(id)) {
				copia = null;
				tipo = NINGUNO;
			}
		}
	}

	/**
	 * Nos permite saber si una estructura existe com mismo nombre que el
	 * parámetro
	 * 
	 * @param nombre
	 *            Nombre a buscar
	 */
	public boolean existeNombreEstructura(String nombre) {
		// A structure must be open, because copia is read here. Its own name, trimmed and
		// case-insensitive, counts as free; any other name is matched exactly.
		if (nombre.trim().toLowerCase().equals(copia.getNombre().trim().toLowerCase())) {
			return false;
		} else {
			return estructurasNombre.containsKey(nombre);
		}
	}

	/**
	 * Nos permite saber si una estructura existe com mismo id que el parámetro
	 * 
	 * @param id
	 *            Id a buscar
	 */
	public boolean existeIDEstructura(String id) {
		if (id.trim().toLowerCase().equals(copia.getId().trim().toLowerCase())) {
			return false;
		} else {
			return estructurasID.containsKey(id);
		}
	}

	/**
	 * Obtiene el conjunto de nombres de las estructuras
	 * 
	 * @return SortedSet
	 */
	public SortedSet<String> obtenerNombresEstructuras() {
		SortedSet<String> ss = new TreeSet<String>();
		ss.addAll(estructurasNombre.keySet());
		return ss;
	}

	public Map<String, Estructura> getEstructurasNombre() {
		return estructurasNombre;
	}

	public void setEstructurasNombre(Map<String, Estructura> estructurasNombre) {
		this.estructurasNombre = estructurasNombre;
	}

	public Map<String, Estructura> getEstructurasID() {
		return estructurasID;
	}

	public void setEstructurasID(Map<String, Estructura> estructurasID) {
		this.estructurasID = estructurasID;
	}

	public int getTipo() {
		return tipo;
	}

	public Estructura getCopia() {
		return copia;
	}
}
