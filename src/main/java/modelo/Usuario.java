package modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

import utils.ManagerGrupos;

/**
 * Usuario de la aplicación. Tipo 0 es un usuario normal y tipo 1 un administrador.
 */
public class Usuario implements Serializable {

	/**
	 * Contraseña con la que entra un usuario nuevo hasta que la cambia en Preferencias.
	 */
	public static final String PASSWORD_INICIAL = "cambiame";

	private String id = UUID.randomUUID().toString();
	private String nombreUsuario;
	private String password = PASSWORD_INICIAL;
	private int tipo = 0;
	private String nombreReal;
	private String correoElectronico;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public String getNombreReal() {
		return nombreReal;
	}

	public void setNombreReal(String nombreReal) {
		this.nombreReal = nombreReal;
	}

	public String getCorreoElectronico() {
		return correoElectronico;
	}

	public void setCorreoElectronico(String correoElectronico) {
		this.correoElectronico = correoElectronico;
	}

	/**
	 * Obtiene los grupos a los que pertenece el usuario.
	 *
	 * @return Grupos cuyos identificadores de usuario contienen el de este usuario
	 */
	public ArrayList<Grupo> obtenerGrupos() {
		ArrayList<Grupo> grupos = new ArrayList<Grupo>();
		for (Grupo g : ManagerGrupos.getInstance().obtenerGrupos()) {
			if (g.getIdsUsuarios().contains(id)) {
				grupos.add(g);
			}
		}
		return grupos;
	}
}
