/*
 * Exercises the admins' user and group windows through their controller singletons. Each test
 * empties the environment, opens the main window as admin, fills dialog fields by position and
 * presses OK through Dialogos.aceptar, which yields the warning text, or null when the dialog
 * closes. Results are checked in the window's table and, after Entorno.reiniciar, in the managers,
 * so a change passes only if closing the window stored it. The last test opens the main window as
 * a user of tipo 1 to check the group label in its bar.
 */
package controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import modelo.Grupo;
import modelo.Usuario;

import soporte.Dialogos;
import soporte.Entorno;
import soporte.Principal;
import soporte.Tablas;

import utils.ManagerGrupos;
import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;

import vista.ControlAcceso;
import vista.EditorGrupos;
import vista.GestionUsuarios;
import vista.GestionUsuariosGrupo;
import vista.NuevoGrupo;
import vista.NuevoUsuario;

/**
 * The admins' windows: users (J39 to J41) and groups (J42 to J45).
 */
class UsuariosYGruposTest {

	/**
	 * Main window; the last test replaces it with one opened as jefe.
	 */
	private Principal p;

	@BeforeEach
	void comoAdministrador() {
		Entorno.vaciar();
		p = Principal.abrir("admin");
	}


	/**
	 * Fills text fields in the order buscar finds them, depth-first in the order they were added.
	 * More values than fields throws, and fewer values leave the remaining fields as they are.
	 */
	private static void campos(Container c, String... valores) {
		List<JTextField> campos = Dialogos.buscar(c, JTextField.class);
		for (int i = 0; i < valores.length; i++) {
			campos.get(i).setText(valores[i]);
		}
	}

	private static Usuario usuario(String nombre) {
		return ManagerUsuarios.getInstance().obtenerUsuarioPorNombre(nombre);
	}

	/** "Agregar usuario" with real name, user name and mail; the message shown, if any. */
	private String agregarUsuario(String... valores) {
		GestionUsuariosController.getInstance().agregarUsuario();
		NuevoUsuario nu = Dialogos.buscarVentana(NuevoUsuario.class);
		campos(nu, valores);
		return Dialogos.aceptar(nu, nu::cerrarVentana);
	}

	/** "Agregar grupo" with name and description; the message shown, if any. */
	private String agregarGrupo(String nombre, String descripcion) {
		EditorGruposController.getInstance().agregarGrupo();
		NuevoGrupo ng = Dialogos.buscarVentana(NuevoGrupo.class);
		campos(ng, nombre, descripcion);
		return Dialogos.aceptar(ng, ng::cerrarVentana);
	}

	@Test
	void crearUsuarioAvisaDeNombresMalosYElNuevoEntraConLaPasswordInicial() {
		p.c.abrirGestionUsuarios();
		GestionUsuarios gu = Dialogos.buscarVentana(GestionUsuarios.class);
		// A blank user name is refused; after each refusal the open dialog is disposed so the next
		// agregarUsuario finds a fresh one.
		assertEquals("El campo de nombre de usuario no puede estar vacío.", agregarUsuario("Ana", " "));
		Dialogos.buscarVentana(NuevoUsuario.class).dispose();
		assertEquals("Ya existe un usuario con el mismo nombre de usuario.", agregarUsuario("Ana", "admin"));
		Dialogos.buscarVentana(NuevoUsuario.class).dispose();
		// A name with a space inside is refused too, not only a blank one.
		assertEquals("El nombre de usuario no debe tener espacios.", agregarUsuario("Ana", "ana ruiz"));
		Dialogos.buscarVentana(NuevoUsuario.class).dispose();
		// Fields in order: real name, user name, mail.
		assertNull(agregarUsuario("Ana Ruiz", "ana", "ana@ejemplo.es"));
		assertEquals("ana", gu.getTable().getValueAt(0, 0));
		GestionUsuariosController.getInstance().cerrarVentana();

		// Windows are cleared and the state is reloaded so the login runs as on a new start.
		Entorno.vaciarVentanas();
		Entorno.reiniciar();
		ControlAcceso ca = new ControlAcceso();
		ca.getTextFieldUsuario().setText("ana");
		ca.getTextFieldPass().setText(Usuario.PASSWORD_INICIAL);
		// The first button found in the login window is the one pressed to log in.
		Dialogos.buscar(ca, JButton.class).get(0).doClick();
		// Logging in with the initial password must make ana the current user, with the mail given
		// at creation.
		assertEquals("ana", ManagerUsuarioActual.getInstance().obtenerUsuarioActual().getNombreUsuario());
		assertEquals("ana@ejemplo.es", ManagerUsuarioActual.getInstance().obtenerUsuarioActual().getCorreoElectronico());
	}

	@Test
	void losDatosDeUnUsuarioSeCambianEnSusCampos() {
		Entorno.nuevoUsuario("ana", 0);
		p.c.abrirGestionUsuarios();
		GestionUsuarios gu = Dialogos.buscarVentana(GestionUsuarios.class);
		Tablas.seleccionar(gu.getTable(), "ana", 0);
		gu.getTextFieldNombreReal().setText("Ana Ruiz");
		gu.getTextFieldMail().setText("ana@ejemplo.es");
		// Choosing Administrador in the combo is expected to be stored as tipo 1.
		gu.getComboBoxTipoUsuario().setSelectedItem("Administrador");
		// Edits reach the user selected in the table and are found after the reload, so closing
		// the window must save them.
		GestionUsuariosController.getInstance().cerrarVentana();
		Entorno.reiniciar();
		assertEquals(Arrays.asList("Ana Ruiz", "ana@ejemplo.es", 1), Arrays.asList(usuario("ana").getNombreReal(),
				usuario("ana").getCorreoElectronico(), usuario("ana").getTipo()));
	}

	@Test
	void eliminarUnUsuarioLoQuitaDeLaListaYDelDisco() {
		Entorno.nuevoUsuario("ana", 0);
		Entorno.nuevoUsuario("luis", 0);
		p.c.abrirGestionUsuarios();
		GestionUsuarios gu = Dialogos.buscarVentana(GestionUsuarios.class);
		Tablas.seleccionar(gu.getTable(), "ana", 0);
		GestionUsuariosController.getInstance().eliminarUsuario();
		// One row is left, for luis.
		assertEquals(1, gu.getTable().getRowCount());
		GestionUsuariosController.getInstance().cerrarVentana();
		Entorno.reiniciar();
		assertNull(usuario("ana"));
		assertTrue(ManagerUsuarios.getInstance().existeNombreUsuario("luis"));
	}

	@Test
	void crearGrupoLoListaYAvisaSiElNombreFaltaOSeRepite() {
		p.c.abrirGestionGrupos();
		EditorGrupos eg = Dialogos.buscarVentana(EditorGrupos.class);
		assertNull(agregarGrupo("ventas", "Equipo comercial"));
		assertEquals("ventas", eg.getTable().getValueAt(0, 0));
		// The groups window is enabled again once the new-group dialog closes.
		assertTrue(eg.isEnabled());
		assertEquals("El campo de nombre de grupo no puede estar vacío.", agregarGrupo(" ", ""));
		Dialogos.buscarVentana(NuevoGrupo.class).dispose();
		// With a repeated name the dialog stays open; after closing the groups window only the
		// first ventas remains, with its description.
		assertEquals("Ya existe un grupo con el mismo nombre.", agregarGrupo("ventas", ""));
		EditorGruposController.getInstance().cerrarVentana();
		Entorno.reiniciar();
		assertEquals("Equipo comercial", ManagerGrupos.getInstance().obtenerGrupoPorNombre("ventas").getDescripcion());
	}

	@Test
	void renombrarYDescribirUnGrupo() {
		p.c.abrirGestionGrupos();
		EditorGrupos eg = Dialogos.buscarVentana(EditorGrupos.class);
		agregarGrupo("ventas", "");
		Tablas.seleccionar(eg.getTable(), "ventas", 0);
		eg.getTextFieldNombre().setText("comercial");
		// The description is typed after cambiarNombre and must still reach the renamed group.
		EditorGruposController.getInstance().cambiarNombre();
		eg.getTextArea().setText("Equipo comercial");
		EditorGruposController.getInstance().cerrarVentana();
		Entorno.reiniciar();
		assertFalse(ManagerGrupos.getInstance().existeNombreGrupo("ventas"));
		assertEquals("Equipo comercial", ManagerGrupos.getInstance().obtenerGrupoPorNombre("comercial").getDescripcion());
	}

	@Test
	void eliminarUnGrupo() {
		p.c.abrirGestionGrupos();
		EditorGrupos eg = Dialogos.buscarVentana(EditorGrupos.class);
		agregarGrupo("ventas", "");
		agregarGrupo("compras", "");
		Tablas.seleccionar(eg.getTable(), "ventas", 0);
		EditorGruposController.getInstance().eliminarGrupo();
		assertEquals(1, eg.getTable().getRowCount());
		EditorGruposController.getInstance().cerrarVentana();
		Entorno.reiniciar();
		// After the reload listarGrupos holds compras alone.
		assertEquals(Arrays.asList("compras"), Arrays.asList(ManagerGrupos.getInstance().listarGrupos().toArray()));
	}

	@Test
	void losUsuariosDeUnGrupoSeGuardanYLaBarraPrincipalLosMuestra() {
		// jefe, of tipo 1, opens a main window of its own so the bar label reflects jefe's groups.
		Entorno.nuevoUsuario("jefe", 1);
		Entorno.vaciarVentanas();
		p = Principal.abrir("jefe");
		p.c.abrirGestionGrupos();
		EditorGrupos eg = Dialogos.buscarVentana(EditorGrupos.class);
		agregarGrupo("ventas", "");
		Tablas.seleccionar(eg.getTable(), "ventas", 0);
		// With the row unselected the button does nothing.
		eg.getTable().clearSelection();
		EditorGruposController.getInstance().abrirGestionUsuariosGrupo();
		// No dialog opened, so the groups window stays enabled.
		assertTrue(eg.isEnabled());
		Tablas.seleccionar(eg.getTable(), "ventas", 0);
		EditorGruposController.getInstance().abrirGestionUsuariosGrupo();
		GestionUsuariosGrupo gug = Dialogos.buscarVentana(GestionUsuariosGrupo.class);
		Tablas.seleccionar(gug.getTableLUNG(), "jefe", 0);
		// moverDerecha moves jefe from getTableLUNG into getTableLUG.
		GestionUsuariosGrupoController.getInstance().moverDerecha();
		assertEquals("jefe", gug.getTableLUG().getValueAt(0, 0));
		GestionUsuariosGrupoController.getInstance().cerrarVentana();
		// Closing only the members window leaves the label as it was; it shows ventas once the
		// groups window closes as well.
		assertEquals("Grupos: [Sin grupos]", p.vista.getLblGrupoBecario().getText());
		EditorGruposController.getInstance().cerrarVentana();
		assertEquals("Grupos: ventas", p.vista.getLblGrupoBecario().getText());

		Entorno.reiniciar();
		Grupo ventas = ManagerGrupos.getInstance().obtenerGrupoPorNombre("ventas");
		// After the reload the group resolves its stored ids to the user jefe.
		assertEquals(Arrays.asList(usuario("jefe")), ventas.getUsuarios());
	}
}
