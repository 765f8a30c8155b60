/*
 * Tests the structure jobs of the main window: creating, saving, renaming, overwriting, deleting,
 * validating and exporting structures, plus read-only access through group permissions. Each test
 * starts from an empty environment with admin logged in. Dialog answers are queued through
 * Dialogos before the call that shows the dialog, and the shown message is read back for
 * assertions. Where one call raises two dialogs in a row, the call runs on its own thread and
 * despues answers the second one. Persistence is checked by closing the windows, calling
 * Entorno.reiniciar and reopening the main window, then reading areas, files and the tree again.
 */
package controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import modelo.Area;
import modelo.Grupo;
import modelo.Presentacion;
import modelo.Propiedad;

import soporte.Dialogos;
import soporte.Entorno;
import soporte.Principal;

import utils.ManagerAreas;
import utils.ManagerGrupos;
import utils.ManagerPresentaciones;

import vista.EditorDescripcionEstructura;

/**
 * The structure jobs of the main window: J4 to J13.
 */
class EditorEstructurasControllerTest {

	private Principal p;

	@BeforeEach
	void primerArranque() {
		Entorno.vaciar();
		p = Principal.abrir("admin");
	}

	/** The path of a structure node in the main window's area tree. */
	private static TreePath ruta(JTree arbol, String area, String estructura) {
		// Searches exactly two levels, areas and then their structures, matching both names. It
		// returns null when the pair is absent, which the tests use to assert that a node was
		// removed.
		DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arbol.getModel().getRoot();
		for (int i = 0; i < raiz.getChildCount(); i++) {
			DefaultMutableTreeNode a = (DefaultMutableTreeNode) raiz.getChildAt(i);
			for (int j = 0; j < a.getChildCount(); j++) {
				DefaultMutableTreeNode e = (DefaultMutableTreeNode) a.getChildAt(j);
				if (a.toString().equals(area) && e.toString().equals(estructura)) {
					return new TreePath(e.getPath());
				}
			}
		}
		return null;
	}

	/** Admin saves "Pedido" in "Ventas"; "lector" belongs to a group that may only read it. */
	private void areaDeSoloLectura() {
		// The read-only area's structure is saved by admin first, since the reader cannot create
		// it.
		p.crearYGuardar("Ventas", "Pedido", "cliente");
		Grupo g = ManagerGrupos.getInstance().nuevoGrupo();
		g.setNombre("lectores");
		g.getIdsUsuarios().add(Entorno.nuevoUsuario("lector", 0).getId());
		ManagerGrupos.getInstance().insertarGrupo(g);
		ManagerGrupos.getInstance().guardarGrupos();
		Area ventas = ManagerAreas.getInstance().obtenerAreaPorNombre("Ventas");
		// The group gets Area.LECTURA on Ventas, and the areas are saved so the permission
		// survives the restart below.
		ventas.getPermisos().put(g.getID(), Area.LECTURA);
		ManagerAreas.getInstance().guardarAreas();
		Entorno.vaciarVentanas();
		Entorno.reiniciar();
		p = Principal.abrir("lector");
		p.c.abrirEstructuraDesdeArbol(ruta(p.vista.getLaeTree(), "Ventas", "Pedido"));
	}

	/** Answers the dialog that follows the one the first answer closes. */
	private static CompletableFuture<String> despues(CompletableFuture<String> primera, int opcion,
			Object entrada) throws Exception {
		// Blocks until the first dialog's message is read. The empty invokeAndWait then returns
		// only after every Swing event queued before it has run, so the next answer is queued
		// after the first dialog has been handled.
		Dialogos.mensaje(primera);
		SwingUtilities.invokeAndWait(() -> {
		});
		return Dialogos.responder(opcion, entrada);
	}

	@Test
	void cerrarConCambiosPreguntaSiGuardarYCancelarNoCierra() throws Exception {
		ManagerAreas.getInstance().nuevaArea("Ventas");
		p.nueva("Pedido", "cliente");

		// Only the area exists and "Pedido" is unsaved, so closing must ask whether to save.
		CompletableFuture<String> pregunta = Dialogos.responder(JOptionPane.CANCEL_OPTION);
		p.c.cerrarVentana();
		assertEquals("¿Desea guardar previamente Pedido?", Dialogos.mensaje(pregunta));
		assertTrue(p.vista.getFrmEditorDeEstructuras().isDisplayable());

		// Closing the question, or a yes whose area is not chosen, also keeps it open.
		pregunta = Dialogos.responder(JOptionPane.CLOSED_OPTION);
		p.c.cerrarVentana();
		Dialogos.mensaje(pregunta);
		assertTrue(p.vista.getFrmEditorDeEstructuras().isDisplayable());
		pregunta = Dialogos.responder(JOptionPane.YES_OPTION);
		// A yes leads to a second dialog for the area, so the close runs on another thread while
		// despues cancels that choice. The join waits at most 15 seconds.
		Thread cierre = new Thread(p.c::cerrarVentana);
		cierre.start();
		Dialogos.mensaje(despues(pregunta, JOptionPane.CANCEL_OPTION, null));
		cierre.join(15000);
		assertTrue(p.vista.getFrmEditorDeEstructuras().isDisplayable());
		// Four lines, header, "<", cliente and ">", show the unsaved structure is still intact
		// after the cancelled save.
		assertEquals(4, p.lineas().size());

		pregunta = Dialogos.responder(JOptionPane.NO_OPTION);
		// Answering no closes without saving.
		p.c.cerrarVentana();
		Dialogos.mensaje(pregunta);
		assertFalse(p.vista.getFrmEditorDeEstructuras().isDisplayable());
	}

	@Test
	void nuevaEstructuraMuestraSuCabeceraYSusSimbolos() {
		p.c.nuevaEstructura();
		// A new structure has a level-0 header and one bracket pair at level 1, and no components.
		assertEquals(Arrays.asList("0:NuevaEstructura =", "1:<", "1:>"), p.lineas());
		assertEquals("admin", p.vista.getAutortextField().getText());
		assertTrue(p.vista.getEcpScrollPane().isVisible());
	}

	@Test
	void guardarPideUnAreaYLaEstructuraSigueEnEllaTrasReiniciar() {
		p.c.nuevaEstructura();
		CompletableFuture<String> aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		p.c.guardarEstructura();
		// Saving with no area at all only warns.
		assertEquals("No existe ningún área. Cree un área antes de guardar la estructura.", Dialogos.mensaje(aviso));

		p.crearYGuardar("Ventas", "Pedido", "cliente", "fecha");
		// A saved structure is written as EstructurasXML/<name>.xml.
		assertTrue(new File("EstructurasXML/Pedido.xml").isFile());
		// The name it was made under is free again.
		p.c.nuevaEstructura();
		assertEquals("0:NuevaEstructura =", p.lineas().get(0));

		Entorno.vaciarVentanas();
		Entorno.reiniciar();
		p = Principal.abrir("admin");
		p.c.abrirEstructuraDesdeArbol(ruta(p.vista.getLaeTree(), "Ventas", "Pedido"));
		// The "+" separates siblings, so cliente has it and the last component, fecha, does not.
		assertEquals(Arrays.asList("0:Pedido =", "1:<", "1:cliente +", "1:fecha", "1:>"), p.lineas());
		assertEquals("Pedido", ManagerAreas.getInstance().obtenerAreaPorNombre("Ventas").getEstructuras().get(0)
				.getNombre());
	}

	@Test
	void renombradaYGuardadaQuedaUnaVezYSoloEnElAreaElegida() {
		p.crearYGuardar("Compras", "Gasto", "importe");
		ManagerAreas.getInstance().nuevaArea("Ventas");
		p.escribir(0, 0, "Gastob");
		// The queued OK carries "Compras" as the chosen area. Renaming and saving there replaces
		// the structure, so the area still holds one.
		Dialogos.responder(JOptionPane.OK_OPTION, "Compras");
		p.c.guardarEstructura();
		assertEquals(1, ManagerAreas.getInstance().obtenerAreaPorNombre("Compras").getEstructuras().size());

		p.escribir(0, 0, "Gastoc");
		Dialogos.responder(JOptionPane.OK_OPTION, "Ventas");
		p.c.guardarEstructura();
		Entorno.vaciarVentanas();
		Entorno.reiniciar();
		p = Principal.abrir("admin");
		// Saving the renamed copy in Ventas moves it out of Compras, and the restart confirms the
		// move was stored.
		assertTrue(ManagerAreas.getInstance().obtenerAreaPorNombre("Compras").getIdEstructuras().isEmpty());
		assertEquals(1, ManagerAreas.getInstance().obtenerAreaPorNombre("Ventas").getIdEstructuras().size());
		assertTrue(ruta(p.vista.getLaeTree(), "Ventas", "Gastoc") != null);
	}

	@Test
	void sobrescribirSinElegirAreaConservaLaEstructuraAnterior() throws Exception {
		p.crearYGuardar("Ventas", "Pedido", "cliente");
		p.nueva("Pedido", "otra");
		CompletableFuture<String> pregunta = Dialogos.responder(JOptionPane.YES_OPTION);
		Thread guardado = new Thread(p.c::guardarEstructura);
		guardado.start();
		// Saving asks about overwriting and then for an area; cancelling the area must abort the
		// whole save.
		Dialogos.mensaje(despues(pregunta, JOptionPane.CANCEL_OPTION, null));
		guardado.join(15000);
		assertEquals("Se va a sobreescribir la estructura Pedido. ¿Desea continuar?", Dialogos.mensaje(pregunta));

		// Opening from the tree while the edited copy has unsaved changes raises a question. The
		// no answered here discards the changes, so the original single-cliente structure is read
		// back.
		Dialogos.responder(JOptionPane.NO_OPTION);
		p.c.abrirEstructuraDesdeArbol(ruta(p.vista.getLaeTree(), "Ventas", "Pedido"));
		assertEquals(Arrays.asList("0:Pedido =", "1:<", "1:cliente", "1:>"), p.lineas());
	}

	@Test
	void sobrescritaQuedaUnaVezYSoloEnElAreaElegida() throws Exception {
		p.crearYGuardar("Compras", "Cliente", "nombre");
		ManagerAreas.getInstance().nuevaArea("Ventas");
		p.nueva("Cliente", "nif");
		CompletableFuture<String> pregunta = Dialogos.responder(JOptionPane.YES_OPTION);
		Thread guardado = new Thread(p.c::guardarEstructura);
		guardado.start();
		// Overwriting into a different area removes the old copy from Compras, from both its
		// structure list and its id list, as well as from the tree.
		Dialogos.mensaje(despues(pregunta, JOptionPane.OK_OPTION, "Ventas"));
		guardado.join(15000);

		Area compras = ManagerAreas.getInstance().obtenerAreaPorNombre("Compras");
		assertTrue(compras.getEstructuras().isEmpty());
		assertTrue(compras.getIdEstructuras().isEmpty());
		assertEquals(1, ManagerAreas.getInstance().obtenerAreaPorNombre("Ventas").getIdEstructuras().size());
		assertNull(ruta(p.vista.getLaeTree(), "Compras", "Cliente"));
	}

	@Test
	void abrirDesdeElArbolEnUnAreaDeLecturaNoDejaEditar() {
		areaDeSoloLectura();
		assertEquals(Arrays.asList("0:Pedido =", "1:<", "1:cliente", "1:>"), p.lineas());
		p.seleccionar(2);
		// For a reader, the cells are not editable and the two edit buttons are disabled, while
		// getDlae06button stays enabled.
		assertFalse(p.tabla().isCellEditable(2, 0));
		assertFalse(p.vista.getDecp06button().isEnabled());
		assertFalse(p.vista.getDlae05button().isEnabled());
		assertTrue(p.vista.getDlae06button().isEnabled());
	}

	@Test
	void eliminarQuitaLaEstructuraDelDiscoDelAreaYDelArbol() {
		p.crearYGuardar("Ventas", "Pedido", "cliente");
		CompletableFuture<String> pregunta = Dialogos.responder(JOptionPane.YES_OPTION);
		// With yes queued, deletion removes the XML file, the area's entry and the tree node, and
		// hides the structure view.
		p.c.eliminarEstructura();
		assertTrue(Dialogos.mensaje(pregunta).startsWith("¿Desea eliminar la estructura Pedido?"));
		assertFalse(new File("EstructurasXML/Pedido.xml").exists());
		assertTrue(ManagerAreas.getInstance().obtenerAreaPorNombre("Ventas").getEstructuras().isEmpty());
		assertNull(ruta(p.vista.getLaeTree(), "Ventas", "Pedido"));
		assertFalse(p.vista.getEcpScrollPane().isVisible());
	}

	@Test
	void trasEliminarUnaEstructuraConCambiosLaVentanaSePuedeCerrar() {
		p.crearYGuardar("Ventas", "Pedido", "cliente");
		p.seleccionar(2);
		p.c.agregarComponente();
		// The component added above is an unsaved change. After the deletion no answer is queued
		// for closing, and the window still closes.
		Dialogos.responder(JOptionPane.YES_OPTION);
		p.c.eliminarEstructura();
		p.c.cerrarVentana();
		assertFalse(p.vista.getFrmEditorDeEstructuras().isDisplayable());
	}

	@Test
	void validarInformaDeUnValorQueNoEsDelTipoDeSuPropiedad() {
		p.c.nuevaEstructura();
		p.seleccionar(0);
		// Adding from the header row puts the first component at row 2.
		p.c.agregarComponente();
		p.escribir(2, 0, "cliente");
		CompletableFuture<String> informe = Dialogos.responder(JOptionPane.OK_OPTION);
		p.c.validar();
		assertEquals("El equema validado es correcto. No se han detectado errores.", Dialogos.mensaje(informe));

		// "Editable" is binary: only "si" or "no".
		p.escribir(2, 4, "quizas");
		informe = Dialogos.responder(JOptionPane.OK_OPTION);
		p.c.validar();
		assertTrue(Dialogos.mensaje(informe).contains("Celda cliente.Editable: Se esperaba un valor binario"));
	}

	@Test
	void laDescripcionLlegaALaEstructuraYEsDeSoloLecturaEnNivelUno() {
		p.c.nuevaEstructura();
		p.c.modificarDescripcion();
		EditorDescripcionEstructura ede = Dialogos.buscarVentana(EditorDescripcionEstructura.class);
		// The main frame is disabled while the description editor is open.
		assertFalse(p.vista.getFrmEditorDeEstructuras().isEnabled());
		ede.getTextArea().setText("Primera\nSegunda");
		// Closing the description editor copies its text into the structure and re-enables the
		// main frame.
		EditorDescripcionEstructuraController.getInstance().cerrarVentana();
		assertEquals("Primera\nSegunda", p.c.getVisualizacion().getEstructura().getDescripcion());
		assertTrue(p.vista.getFrmEditorDeEstructuras().isEnabled());

		// In a read-only area the same editor opens with a text area that cannot be edited.
		areaDeSoloLectura();
		p.c.modificarDescripcion();
		assertFalse(Dialogos.buscarVentana(EditorDescripcionEstructura.class).getTextArea().isEditable());
	}

	@Test
	void cambiarDePresentacionMuestraSusColumnasVisibles() {
		Presentacion mia = new Presentacion("mia", Presentacion.PRIVADA);
		for (Propiedad pr : mia.getPropiedades()) {
			// Only Origen and Ejemplo stay visible. The alias is set on the first property, and
			// the header below shows it in place of Origen.
			pr.setVisible(pr.getNombre().equals("Origen") || pr.getNombre().equals("Ejemplo"));
		}
		mia.getPropiedades().get(0).setAlias("De dónde");
		ManagerPresentaciones.getInstance().agregarPresentacionPrivada(mia);
		p.c.nuevaEstructura();
		// The list is refreshed so the newly added private presentation can be selected in the
		// combo box.
		p.c.actualizarListaPresentaciones();
		p.vista.getLpComboBox().setSelectedItem("mia");
		// The table shows the fixed "Componente" column plus one column per visible property: 1 +
		// 2 = 3.
		assertEquals(3, p.tabla().getColumnCount());
		assertEquals(Arrays.asList("Componente", "De dónde", "Ejemplo"), Arrays.asList(p.tabla().getColumnName(0),
				p.tabla().getColumnName(1), p.tabla().getColumnName(2)));
	}

	@Test
	void htmlLlevaLaHojaDeEstiloLaDescripcionYLasLineas() throws Exception {
		new File("configuracion").mkdirs();
		// The stylesheet is copied from the "basedir" system property's configuracion folder into
		// the working directory's configuracion, where HTML generation reads it.
		Files.copy(Paths.get(System.getProperty("basedir"), "configuracion", "estiloTabla.css"),
				Paths.get("configuracion", "estiloTabla.css"), StandardCopyOption.REPLACE_EXISTING);
		p.crearYGuardar("Ventas", "Pedido", "cliente");
		p.c.getVisualizacion().getEstructura().setDescripcion("Pedidos de la tienda");
		Dialogos.responder(JOptionPane.OK_OPTION);
		p.c.generarHTML();
		// The page lands in EstructuraHTML/<name>.html and embeds the stylesheet rules, the
		// description and each component padded with non-breaking spaces.
		String html = new String(Files.readAllBytes(Paths.get("EstructuraHTML", "Pedido.html")), StandardCharsets.UTF_8);
		assertTrue(html.contains("td.Estructura {"));
		assertTrue(html.contains("Pedidos de la tienda"));
		assertTrue(html.contains("&nbsp;cliente&nbsp;"));
	}

	@Test
	void wordTieneElTituloLaDescripcionYUnaFilaPorLinea() throws Exception {
		p.crearYGuardar("Ventas", "Pedido", "cliente", "fecha");
		// The "&" must be escaped in the output, or the XML parse below fails.
		p.c.getVisualizacion().getEstructura().setDescripcion("Pedidos & devoluciones");
		Dialogos.responder(JOptionPane.OK_OPTION);
		p.c.generarWord();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("EstructuraMSWord", "Pedido.doc"));
		String texto = doc.getDocumentElement().getTextContent();
		assertTrue(texto.contains("Autor Ejemplo"));
		assertTrue(texto.contains("Pedido") && texto.contains("Pedidos & devoluciones"));
		// A header row and one row per line of the structure.
		assertEquals(1 + 5, doc.getElementsByTagName("w:tr").getLength());
		assertTrue(doc.getElementsByTagName("w:tr").item(3).getTextContent().contains("cliente"));
	}
}
