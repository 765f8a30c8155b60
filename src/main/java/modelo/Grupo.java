package modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Grupo de usuarios. Solo se guardan los identificadores de sus usuarios; la lista de usuarios
 * se reconstruye a partir de ellos al cargar los grupos.
 */
public class Grupo implements Serializable, Comparable {

	private String id = UUID.randomUUID().toString();
	private String nombre;
	private String descripcion;
	private ArrayList<String> idsUsuarios = new ArrayList<String>();
	private ArrayList<Usuario> usuarios = new ArrayList<Usuario>();

	public String getID() {
		return id;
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

	public ArrayList<String> getIdsUsuarios() {
		return idsUsuarios;
	}

	public ArrayList<Usuario> getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(ArrayList<Usuario> usuarios) {
		this.usuarios = usuarios;
	}

	@Override
	public int compareTo(Object otro) {
		Grupo grupo = (Grupo) otro;
		return this.getNombre().compareTo(grupo.getNombre());
	}
}
