package utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;

import modelo.Componente;
import modelo.Estructura;

/**
 * Singleton cache of components, filled from the loaded structures.
 */
public class ManagerComponentes {

	private static ManagerComponentes INSTANCE;
	HashMap<String, Componente> componentes;

	/**
	 * Constructor por defecto de ManagerComponentes.
	 */
	private ManagerComponentes() {
		componentes = new HashMap<String, Componente>();
	}

	/**
	 * Si no existe ninguna instancia, crea una para que solo se creé una
	 * instancia de la clase.
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ManagerComponentes();
		}
	}

	/**
	 * Si no existe ninguna instancia, llama el procedimiento createInstance()
	 * para crear una sola instancia
	 * 
	 * @return Se devuelve la instancia creada
	 */
	public static ManagerComponentes getInstance() {
		// The unsynchronized check only skips the lock once the instance exists; createInstance
		// checks again while holding it.
		if (INSTANCE == null)
			createInstance();
		return INSTANCE;
	}

	public HashMap<String, Componente> getComponentes() {
		return componentes;
	}

	public void setComponentes(HashMap<String, Componente> componentes) {
		this.componentes = componentes;
	}

	/**
	 * Metodo encargado de actualizar el buffer de componentes. Recore todas las
	 * estructuras e inserta sus componentes en el diccionario
	 */
	public void actualizar() {
		// The map is cleared first. The loop then visits every structure in name order and calls
		// insertarEnDiccionario on its root.
		componentes.clear();

		ManagerEstructuras manager = ManagerEstructuras.getInstance();
		SortedSet<String> estructuras = manager.obtenerNombresEstructuras();

		Iterator<String> it = estructuras.iterator();
		while (it.hasNext()) {
			String nombre = it.next();
			Estructura estructura = manager.getEstructurasNombre().get(nombre);
			estructura.getRaiz().insertarEnDiccionario();
		}
	}
}
