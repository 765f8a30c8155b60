package soporte;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import modelo.Usuario;

import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;

/**
 * The program keeps its state in singletons loaded from the working directory. These helpers give
 * each test a first start (empty directory) or a restart (same files, fresh singletons).
 */
public final class Entorno {

	private static final String[] CARPETAS = {"data", "EstructurasXML", "Presentaciones", "EstructuraHTML",
			"EstructuraMSWord", "Esquemas", "configuracion"};

	private static final String[] UNICOS = {"utils.ManagerUsuarios", "utils.ManagerGrupos", "utils.ManagerAreas",
			"utils.ManagerEstructuras", "utils.ManagerPresentaciones", "utils.ManagerComponentes",
			"utils.ManagerUsuarioActual", "utils.ColaComandos", "controlador.EditorEstructurasController",
			"controlador.EditorAreasController", "controlador.EditorEsquemasController",
			"controlador.EditorEstructuraDerivadaController", "controlador.EditorGruposController",
			"controlador.EditorSelectorController", "controlador.EditorTipoDatosController",
			"controlador.EditorTipoPresentacionController", "controlador.EditorPresentacionesController",
			"controlador.GestionUsuariosController", "controlador.GestionUsuariosGrupoController",
			"controlador.LocalizadorAreasEsquemasController", "controlador.EditorDescripcionEstructuraController"};

	private Entorno() {
	}

	/** A first start: no data on disk, no window open, nobody logged in. */
	public static void vaciar() {
		vaciarVentanas();
		for (String carpeta : CARPETAS) {
			borrar(new File(carpeta));
		}
		reiniciar();
	}

	/** Closes every window, as quitting the program does. */
	public static void vaciarVentanas() {
		Dialogos.cancelar();
		try {
			// On the event thread, as the program itself closes its windows.
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					w.dispose();
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A restart: the singletons load again from what is on disk, and the same user logs in. */
	public static void reiniciar() {
		Usuario actual = ManagerUsuarioActual.getInstance().obtenerUsuarioActual();
		try {
			for (String nombre : UNICOS) {
				Field f = Class.forName(nombre).getDeclaredField("INSTANCE");
				f.setAccessible(true);
				f.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		if (actual != null) {
			entrar(actual.getNombreUsuario());
		}
	}

	/** Makes the named user the current one, as ControlAcceso does on a good login. */
	public static Usuario entrar(String nombre) {
		Usuario usuario = ManagerUsuarios.getInstance().obtenerUsuarioPorNombre(nombre);
		ManagerUsuarioActual.getInstance().establecerUsuarioActual(usuario);
		return usuario;
	}

	/** A user as "Agregar usuario" makes one, saved to disk. */
	public static Usuario nuevoUsuario(String nombre, int tipo) {
		Usuario usuario = new Usuario();
		usuario.setNombreUsuario(nombre);
		usuario.setTipo(tipo);
		ManagerUsuarios.getInstance().insertarUsuario(usuario);
		ManagerUsuarios.getInstance().guardarUsuarios();
		return usuario;
	}

	private static void borrar(File f) {
		File[] hijos = f.listFiles();
		if (hijos != null) {
			for (File h : hijos) {
				borrar(h);
			}
		}
		f.delete();
	}
}
