/*
 * Holds a schema's name, description, creation and modification stamps, owning area, author ids,
 * the ids of its structures and the id of its presentation. Area, creation date and creation
 * author are set once by the constructor and have no setters. The modification date and
 * modification author can each be replaced through their own setter. compareTo orders schemas by
 * the natural order of their names.
 */
package modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import utils.ManagerUsuarioActual;

/**
 * Esquema de un área: un conjunto de estructuras mostradas con una presentación.
 */
public class Esquema implements Serializable, Comparable {

	private String nombre;
	private String descripcion;
	private Calendar fechaCreacion;
	private Calendar fechaModificacion;
	private String idArea;
	private String idAutorCreacion;
	private String idAutorModificacion;
	/**
	 * Holds ids, not Estructura objects. getIdEstructuras returns this very list, so callers add
	 * and remove ids on it directly.
	 */
	private ArrayList<String> idEstructuras = new ArrayList<String>();
	/**
	 * Stays null until setIdPresentacion is called.
	 */
	private String idPresentacion;

	/**
	 * Creación y modificación empiezan iguales, con el usuario actual como autor de ambas.
	 */
	public Esquema(String nombre, String idArea) {
		this.nombre = nombre;
		this.idArea = idArea;
		// These are two separate Calendar objects, so changing the one returned by
		// getFechaModificacion leaves the creation date alone. The two can differ by the few
		// milliseconds between the calls.
		this.fechaCreacion = Calendar.getInstance();
		this.fechaModificacion = Calendar.getInstance();
		this.idAutorCreacion = ManagerUsuarioActual.getInstance().obtenerUsuarioActual().getId();
		this.idAutorModificacion = idAutorCreacion;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Calendar getFechaCreacion() {
		return fechaCreacion;
	}

	public Calendar getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Calendar fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	public String getIdArea() {
		return idArea;
	}

	public String getIdAutorCreacion() {
		return idAutorCreacion;
	}

	public String getIdAutorModificacion() {
		return idAutorModificacion;
	}

	public void setIdAutorModificacion(String idAutorModificacion) {
		this.idAutorModificacion = idAutorModificacion;
	}

	public ArrayList<String> getIdEstructuras() {
		return idEstructuras;
	}

	public String getIdPresentacion() {
		return idPresentacion;
	}

	public void setIdPresentacion(String idPresentacion) {
		this.idPresentacion = idPresentacion;
	}

	@Override
	public int compareTo(Object otro) {
		// Any other type throws ClassCastException, and a null name on either side throws
		// NullPointerException. String.compareTo sorts uppercase before lowercase, so "Zeta" comes
		// before "alfa".
		Esquema esquema = (Esquema) otro;
		return this.getNombre().compareTo(esquema.getNombre());
	}
}
