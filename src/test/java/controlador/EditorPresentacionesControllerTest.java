/*
 * Tests the presentation manager window and the presentation, data-type and color editors it
 * opens, including what survives a restart. abrir logs a user in and sets the manager window and
 * its controller in the fields, which the tests use to act on selected rows. guardada stores
 * presentations as a given user beforehand, so tests can check who sees which. Edits are made
 * through the editors' fields and tables and confirmed with aceptar, which returns the validation
 * message or null. Saved state is read back after Entorno.reiniciar and checked through
 * ManagerPresentaciones and the files in the Presentaciones folder.
 */
package controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import modelo.Presentacion;
import modelo.TipoDatos;

import soporte.Dialogos;
import soporte.Entorno;
import soporte.Principal;
import soporte.Tablas;

import utils.ManagerPresentaciones;

import vista.EditorPresentaciones;
import vista.EditorTipoDatos;
import vista.EditorTipoPresentacion;

/**
 * The presentations windows, J46 to J51.
 */
class EditorPresentacionesControllerTest {

	/**
	 * Manager window and its controller, set by abrir; they are null until a test calls it.
	 */
	private EditorTipoPresentacion etp;
	private EditorTipoPresentacionController tc;

	@BeforeEach
	void primerArranque() {
		Entorno.vaciar();
	}

	/** Logs the user in and opens "Gestión de presentaciones" from the main window. */
	private void abrir(String usuario) {
		// Earlier windows are closed so that buscarVentana finds the manager opened by this login.
		Entorno.vaciarVentanas();
		Principal.abrir(usuario).c.abrirEditorPresentaciones();
		etp = Dialogos.buscarVentana(EditorTipoPresentacion.class);
		tc = EditorTipoPresentacionController.getInstance();
	}

	private static Presentacion guardada(String nombre, int tipo, String usuario) {
		// Logs the owner in before adding, so a private presentation belongs to that user.
		Entorno.entrar(usuario);
		Presentacion p = new Presentacion(nombre, tipo);
		if (tipo == Presentacion.PRIVADA) {
			ManagerPresentaciones.getInstance().agregarPresentacionPrivada(p);
		} else {
			ManagerPresentaciones.getInstance().agregarPresentacionPublica(p);
		}
		return p;
	}


	/**
	 * Joins column 0 of every row with single spaces; an empty table gives "".
	 */
	private static String nombres(JTable tabla) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < tabla.getRowCount(); i++) {
			sb.append(tabla.getValueAt(i, 0)).append(' ');
		}
		return sb.toString().trim();
	}

	/** The presentation editor's OK; the message shown, if any. */
	private static String aceptar(EditorPresentaciones ep) {
		// Runs the editor's OK through cerrarVentana and returns the message shown, or null when
		// it closed without one.
		return Dialogos.aceptar(ep, EditorPresentacionesController.getInstance()::cerrarVentana);
	}

	@Test
	void cadaUsuarioVeLasPublicasYSoloSusPrivadas() {
		guardada("informe", Presentacion.PUBLICA, "admin");
		guardada("mia", Presentacion.PRIVADA, "admin");
		Entorno.nuevoUsuario("ana", 0);
		guardada("deAna", Presentacion.PRIVADA, "ana");
		abrir("ana");
		// "Default1" is listed among the public presentations even though no test created it. For
		// ana, the public table is disabled and the private one lists only her own.
		assertEquals("Default1 informe", nombres(etp.getPublicasTable()));
		assertEquals("deAna", nombres(etp.getPrivadasTable()));
		assertFalse(etp.getPublicasTable().isEnabled());
	}

	@Test
	void nuevaYModificadaSeGuardanConSusPropiedadesAspectoYAcabado() {
		abrir("admin");
		tc.abrirNuevaPresentacion(Presentacion.PUBLICA);
		EditorPresentaciones ep = Dialogos.buscarVentana(EditorPresentaciones.class);
		ep.getTextNombre().setText("informe");
		// Property row 1 loses its visible check in column 0, and row 2 gets alias "Op" in column
		// 2.
		ep.getTablePropiedades().setValueAt(false, 1, 0);
		ep.getTablePropiedades().setValueAt("Op", 2, 2);
		ep.getTableAspecto().getSelectionModel().setSelectionInterval(2, 2);
		// Registers a handler for the color chooser before aspectoCambiarColor opens it. The
		// handler sets red and clicks the dialog's OK button.
		Dialogos.esperar((JDialog d) -> {
			Dialogos.buscar(d, JColorChooser.class).get(0).setColor(Color.RED);
			for (JButton b : Dialogos.buscar(d, JButton.class)) {
				if ("OK".equals(b.getActionCommand())) {
					b.doClick();
				}
			}
		}, JColorChooser.class, new CompletableFuture<String>());
		EditorPresentacionesController.getInstance().aspectoCambiarColor();
		ep.getComboBoxTamanyo().setSelectedItem("18");
		ep.getTextFieldAcabado1().setText("7");
		assertEquals(null, aceptar(ep));
		assertEquals("Default1 informe", nombres(etp.getPublicasTable()));

		Entorno.reiniciar();
		Presentacion leida = ManagerPresentaciones.getInstance().buscarPorNombre("informe");
		// After the restart the stored values match the edits: aspect row 2 has the red RGB and
		// size 18, and the first finish value is 7.
		assertEquals(Arrays.asList(Presentacion.PUBLICA, false, "Op", Color.RED.getRGB(), 18, 7),
				Arrays.asList(leida.getTipo(), leida.getPropiedades().get(1).getVisible(),
						leida.getPropiedades().get(2).getAlias(), leida.getAspectos().get(2).getColor(),
						leida.getAspectos().get(2).getTamanyo(), leida.getAcabados().get(0).getValor()));

		abrir("admin");
		Tablas.seleccionar(etp.getPublicasTable(), "informe", 0);
		tc.abrirModificarPresentacion(Presentacion.PUBLICA);
		ep = Dialogos.buscarVentana(EditorPresentaciones.class);
		assertEquals("7", ep.getTextFieldAcabado1().getText());
		ep.getTextNombre().setText("Default1");
		// Renaming to an existing name and to an empty name are each rejected with a message, so
		// the window stays open for the next attempt.
		assertEquals("Ya existe una presentación con el mismo nombre.", aceptar(ep));
		ep.getTextNombre().setText("");
		assertEquals("El nombre de la presentación no puede estar vacío.", aceptar(ep));
		ep.getTextNombre().setText("resumen");
		assertEquals(null, aceptar(ep));
		// A rename moves the file: informe.xml goes away and resumen.xml is written.
		assertFalse(new File("Presentaciones/informe.xml").exists());
		assertTrue(new File("Presentaciones/resumen.xml").exists());
	}

	@Test
	void elBotonEditarAbreElTipoDeDatosDeLaPropiedadDeSuFila() {
		abrir("admin");
		tc.abrirNuevaPresentacion(Presentacion.PRIVADA);
		EditorPresentaciones ep = Dialogos.buscarVentana(EditorPresentaciones.class);
		// Lays out the dialog so getCellRect returns the real bounds of row 7, column 3. A click 5
		// pixels inside that cell hits the edit button.
		ep.validate();
		JTable tabla = ep.getTablePropiedades();
		Rectangle celda = tabla.getCellRect(7, 3, true);
		tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				celda.x + 5, celda.y + 5, 1, false));
		EditorTipoDatos etd = Dialogos.buscarVentana(EditorTipoDatos.class);
		assertEquals("Propiedad: Ejemplo", etd.getLblPropiedad().getText());
		// The presentation editor stays disabled until the data-type editor closes.
		assertFalse(ep.isEnabled());
		etd.getRdbtnNumrico().doClick();
		EditorTipoDatosController.getInstance().cerrarVentana();
		assertTrue(ep.isEnabled());
		Presentacion nueva = EditorPresentacionesController.getInstance().getPresentacion();
		// Choosing numeric stores this regular expression on property 7, Ejemplo.
		assertEquals("((-)?([0-9]+(\\.[0-9]+)?))?", nueva.getPropiedades().get(7).getTipoDatos().getExpresionRegular());
	}

	@Test
	void borrarEnLosCamposLlegaALaPresentacionYASuTipoDeDatos() throws Exception {
		abrir("admin");
		tc.abrirNuevaPresentacion(Presentacion.PUBLICA);
		EditorPresentaciones ep = Dialogos.buscarVentana(EditorPresentaciones.class);
		EditorPresentacionesController pc = EditorPresentacionesController.getInstance();
		ep.getTextNombre().setText("informes");
		// Deleting from the field's document must reach the model. Removing offset 7 of "informes"
		// leaves "informe"; removing offset 1 of "12" and "34" leaves "1" and "3".
		ep.getTextNombre().getDocument().remove(7, 1);
		ep.getTextFieldAcabado1().setText("12");
		ep.getTextFieldAcabado1().getDocument().remove(1, 1);
		ep.getTextFieldAcabado2().setText("34");
		ep.getTextFieldAcabado2().getDocument().remove(1, 1);
		assertEquals(Arrays.asList("informe", "1", "3"), Arrays.asList(pc.getPresentacion().getNombre(),
				pc.getValoresAcabado().get(0), pc.getValoresAcabado().get(1)));

		ep.getTablePropiedades().getSelectionModel().setSelectionInterval(7, 7);
		pc.abrirEditorTipoDatos();
		EditorTipoDatos etd = Dialogos.buscarVentana(EditorTipoDatos.class);
		etd.getTextFieldLongMin().setText("12");
		// "12" becomes 1, and removing offset 2 of "305" leaves "30". Both are stored as integers.
		etd.getTextFieldLongMin().getDocument().remove(1, 1);
		etd.getTextFieldLongMax().setText("305");
		etd.getTextFieldLongMax().getDocument().remove(2, 1);
		EditorTipoDatosController.getInstance().cerrarVentana();
		TipoDatos tipo = pc.getPresentacion().getPropiedades().get(7).getTipoDatos();
		assertEquals(Arrays.asList(1, 30), Arrays.asList(tipo.getLongMin(), tipo.getLongMax()));
	}

	/** Ana's private "deAna" comes first in the list of all private ones; admin sees only "mia". */
	private void seleccionarMiaConOtraPrivadaDeAnaAntes() {
		// ana's private presentation is stored first, so in the list of all private ones it comes
		// before admin's "mia".
		Entorno.nuevoUsuario("ana", 0);
		guardada("deAna", Presentacion.PRIVADA, "ana");
		guardada("mia", Presentacion.PRIVADA, "admin");
		abrir("admin");
		Tablas.seleccionar(etp.getPrivadasTable(), "mia", 0);
	}

	@Test
	void eliminarUnaPrivadaBorraLaDeLaFilaAunqueOtroTengaPrivadas() {
		seleccionarMiaConOtraPrivadaDeAnaAntes();
		CompletableFuture<String> pregunta = Dialogos.responder(JOptionPane.YES_OPTION);
		// The row selected in admin's table must map to "mia", not to the first entry of the full
		// private list.
		tc.eliminarPresentacionPrivada();
		assertEquals("¿Eliminar la presentación mia ?", Dialogos.mensaje(pregunta));
		assertFalse(new File("Presentaciones/mia.xml").exists());
		assertTrue(new File("Presentaciones/deAna.xml").exists());
	}

	@Test
	void publicarYDespublicarSobrevivenAlReinicio() {
		seleccionarMiaConOtraPrivadaDeAnaAntes();
		// moverArriba makes the selected private presentation public, and the restart checks both
		// its type and its list.
		tc.moverArriba();
		Entorno.reiniciar();
		assertEquals(Presentacion.PUBLICA, ManagerPresentaciones.getInstance().buscarPorNombre("mia").getTipo());
		assertTrue(ManagerPresentaciones.getInstance().getPresentacionesPublicas()
				.contains(ManagerPresentaciones.getInstance().buscarPorNombre("mia")));

		abrir("admin");
		Tablas.seleccionar(etp.getPublicasTable(), "mia", 0);
		// moverAbajo turns it private again, while ana's presentation keeps its type.
		tc.moverAbajo();
		Entorno.reiniciar();
		assertTrue(ManagerPresentaciones.getInstance().getPresentacionesPrivadas()
				.contains(ManagerPresentaciones.getInstance().buscarPorNombre("mia")));
		assertEquals(Presentacion.PRIVADA, ManagerPresentaciones.getInstance().buscarPorNombre("deAna").getTipo());
	}

	@Test
	void laPredeterminadaEsLaMarcadaTrasReiniciar() {
		guardada("informe", Presentacion.PUBLICA, "admin");
		abrir("admin");
		Tablas.seleccionar(etp.getPublicasTable(), "informe", 0);
		// The marked default is kept across the restart, and "Default1" stays public.
		tc.marcarPresentacionDefault();
		assertEquals("informe", ManagerPresentaciones.getInstance().getPresentacionDefault().getNombre());
		Entorno.reiniciar();
		assertEquals("informe", ManagerPresentaciones.getInstance().getPresentacionDefault().getNombre());
		assertEquals(Presentacion.PUBLICA, ManagerPresentaciones.getInstance().buscarPorNombre("Default1").getTipo());
	}
}
