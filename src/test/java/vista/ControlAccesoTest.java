/*
 * Tests the login dialog, the remembered login and the password change by driving the program's
 * own Swing dialogs, each test starting from an empty working directory. A test fills the fields,
 * clicks buttons found by their label, and reads each message the program shows through a Dialogos
 * future. That future is armed before the click that raises the dialog. Entorno.reiniciar restarts
 * the program on the same files, so a test can check what was written to disk.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controlador.EditorEstructurasController;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import soporte.Dialogos;
import soporte.Entorno;

import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;

/**
 * J1 log in, J2 remember the login, J3 change the password.
 */
class ControlAccesoTest {

	/**
	 * The admin account used below exists after this first start, with no earlier test's files
	 * left behind.
	 */
	@BeforeEach
	void primerArranque() {
		Entorno.vaciar();
	}

	/**
	 * A new dialog for each attempt, filled as a user types; it is not shown, and its button is
	 * clicked directly.
	 */
	private static ControlAcceso rellenar(String usuario, String pass, boolean recordar) {
		ControlAcceso dialogo = new ControlAcceso();
		dialogo.getTextFieldUsuario().setText(usuario);
		dialogo.getTextFieldPass().setText(pass);
		dialogo.getCheckRecordar().setSelected(recordar);
		return dialogo;
	}

	/**
	 * Searches the container's component tree for an exact label match and fails the test if no
	 * button has it, so a renamed button cannot turn a click into a silent no-op.
	 */
	private static void pulsar(java.awt.Container c, String texto) {
		for (JButton b : Dialogos.buscar(c, JButton.class)) {
			if (texto.equals(b.getText())) {
				b.doClick();
				return;
			}
		}
		throw new AssertionError("No hay botón " + texto);
	}

	/**
	 * The login code opens the editor, not the test, so the editor is found by title; isShowing
	 * keeps disposed or hidden frames from counting.
	 */
	private static boolean editorAbierto() {
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && "Editor de Estructuras".equals(f.getTitle())) {
				return true;
			}
		}
		return false;
	}

	@Test
	void entrarAbreElEditorConElUsuarioYRechazaLosDatosErroneos() {
		// A wrong password for a known user, then an unknown user; each is reported in a message
		// dialog answered with OK.
		CompletableFuture<String> aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(rellenar("admin", "mala", false), "Entrar");
		assertEquals("La contraseña introducida es incorrecta.", Dialogos.mensaje(aviso));

		aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(rellenar("nadie", "CHANGE_ME_ADMIN_PASSWORD", false), "Entrar");
		assertEquals("El usuario introducido es incorrecto.", Dialogos.mensaje(aviso));
		assertFalse(editorAbierto());

		// No message is expected here, so no answer is armed.
		pulsar(rellenar("admin", "CHANGE_ME_ADMIN_PASSWORD", false), "Entrar");
		assertTrue(editorAbierto());
		assertEquals("admin", ManagerUsuarioActual.getInstance().obtenerUsuarioActual().getNombreUsuario());
		assertEquals("Usuario: admin",
				EditorEstructurasController.getInstance().getView().getLblUsuarioAdam().getText());
	}

	@Test
	void recordarDatosLosRellenaEnElSiguienteArranqueYQuitarloLosOlvida() {
		// With "remember" ticked, a dialog made after the restart must come filled with both
		// values.
		pulsar(rellenar("admin", "CHANGE_ME_ADMIN_PASSWORD", true), "Entrar");
		Entorno.reiniciar();
		ControlAcceso siguiente = new ControlAcceso();
		assertEquals("admin", siguiente.getTextFieldUsuario().getText());
		assertEquals("CHANGE_ME_ADMIN_PASSWORD", siguiente.getTextFieldPass().getText());

		// Logging in with the box unticked forgets the remembered data.
		pulsar(rellenar("admin", "CHANGE_ME_ADMIN_PASSWORD", false), "Entrar");
		assertEquals("", new ControlAcceso().getTextFieldUsuario().getText());
	}

	@Test
	void cambiarPasswordGuardaLaNuevaYAvisaDeLosErrores() {
		// This user's password is "cambiame", as the accepted current password below shows.
		Entorno.nuevoUsuario("ana", 0);
		Entorno.entrar("ana");
		EditorEstructuras principal = new EditorEstructuras();

		CambiarPassword cp = new CambiarPassword(principal);
		cp.getTextFieldActual().setText("otra");
		cp.getTextFieldNueva1().setText("nueva");
		cp.getTextFieldNueva2().setText("nueva");
		// The wrong current password is reported first, before the new fields are compared.
		CompletableFuture<String> aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(cp, "OK");
		assertEquals("La contraseña introducida es incorrecta.", Dialogos.mensaje(aviso));

		cp.getTextFieldActual().setText("cambiame");
		cp.getTextFieldNueva2().setText("distinta");
		aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(cp, "OK");
		assertEquals("Los campos de contraseña nueva no coinciden.", Dialogos.mensaje(aviso));

		// A change that cannot be saved is reported, and the password stays as it was.
		File usuarios = new File("data/usr.dat");
		// Replacing the users file with a directory makes the save fail.
		usuarios.delete();
		usuarios.mkdir();
		cp.getTextFieldNueva2().setText("nueva");
		aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(cp, "OK");
		assertEquals("No se han podido guardar los usuarios.", Dialogos.mensaje(aviso));
		// After a failed save, the user in memory keeps the old password.
		assertEquals("cambiame", ManagerUsuarios.getInstance().obtenerUsuarioPorNombre("ana").getPassword());
		// Removing the directory lets the next click save.
		usuarios.delete();

		aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(cp, "OK");
		assertEquals("La contraseña ha sido cambiada.", Dialogos.mensaje(aviso));

		// Reloading from disk proves the new password was written.
		Entorno.reiniciar();
		assertEquals("nueva", ManagerUsuarios.getInstance().obtenerUsuarioPorNombre("ana").getPassword());
	}

	@Test
	void usuariosGuardadosIlegiblesSeAvisanYNoSeSobrescriben() throws Exception {
		// Unreadable contents for the users file; the warning is armed before the restart and the
		// login, because either may be the first to load the users.
		new File("data").mkdirs();
		Files.write(Paths.get("data/usr.dat"), "roto".getBytes());
		CompletableFuture<String> aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		Entorno.reiniciar();
		pulsar(rellenar("admin", "CHANGE_ME_ADMIN_PASSWORD", false), "Entrar");
		assertEquals("No se han podido cargar los usuarios guardados.", Dialogos.mensaje(aviso));
		// The admin login still works even though the saved users could not be read.
		assertTrue(editorAbierto());

		aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		// Adding a user must not save over the unreadable file, whose bytes stay "roto".
		Entorno.nuevoUsuario("ana", 0);
		assertEquals("Los usuarios guardados no se pudieron cargar y no se sobrescriben.", Dialogos.mensaje(aviso));
		assertEquals("roto", new String(Files.readAllBytes(Paths.get("data/usr.dat"))));
	}
}
