/*
 * Drives the areas and schemas window through its controller singletons, acting as a user would.
 * Each test starts from an emptied environment with an admin's main window, a saved structure
 * Pedido in area Ventas, and the window opened by abrir. The helpers open an editor through the
 * controller, find its newest showing window with Dialogos.buscarVentana, fill its fields and
 * close it. Dialogos.responder must be called before the action that shows a message, because its
 * waiting thread answers the dialog that action opens and yields its text. Tests then check the
 * tables, the managers, files on disk, or the managers after Entorno.reiniciar.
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
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import modelo.Area;
import modelo.Esquema;
import modelo.Grupo;

import soporte.Dialogos;
import soporte.Entorno;
import soporte.Principal;
import soporte.Tablas;

import utils.ManagerAreas;
import utils.ManagerEstructuras;
import utils.ManagerGrupos;
import utils.ManagerUsuarioActual;

import vista.EditorAreas;
import vista.EditorEsquemas;
import vista.LocalizadorAreasEsquemas;

/**
 * The areas and schemas window, J28 to J38, opened from the main window with "Pedido" saved in
 * "Ventas".
 */
class LocalizadorAreasEsquemasControllerTest {

	/**
	 * Main window opened as admin. Its controller p.c opens the areas window, and its view p.vista
	 * is read after the areas window closes.
	 */
	private Principal p;
	/**
	 * Areas window found by abrir, reassigned each time abrir runs again, as the import test does
	 * after closing it.
	 */
	private LocalizadorAreasEsquemas lae;
	/**
	 * Controller singleton of that window; tests call its actions directly instead of clicking
	 * buttons.
	 */
	private LocalizadorAreasEsquemasController c;

	@BeforeEach
	void pedidoEnVentas() {
		// Later asserts count rows, such as zero areas once Ventas is deleted, so Ventas must be
		// the only area after this setup.
		Entorno.vaciar();
		p = Principal.abrir("admin");
		p.crearYGuardar("Ventas", "Pedido", "cliente");
		abrir();
	}

	/**
	 * buscarVentana takes the newest showing window of the class and throws AssertionError if none
	 * shows, so calling abrir again after a close fetches the new window.
	 */
	private void abrir() {
		p.c.abrirEditorAreas();
		lae = Dialogos.buscarVentana(LocalizadorAreasEsquemas.class);
		c = LocalizadorAreasEsquemasController.getInstance();
	}


	/**
	 * Looks the area up in the manager on each call, so renames and deletions show at once; tests
	 * expect null for a name no area has.
	 */
	private static Area area(String nombre) {
		return ManagerAreas.getInstance().obtenerAreaPorNombre(nombre);
	}

	/** "Nuevo" area, named in its editor and closed with OK; the message shown, if any. */
	private String nuevaArea(String nombre) {
		c.nuevaArea();
		EditorAreas ea = Dialogos.buscarVentana(EditorAreas.class);
		ea.getTextFieldNombre().setText(nombre);
		// Dialogos.aceptar returns null when the editor closes, or the warning text when it stays
		// open, which is how the blank-name case yields its message.
		return Dialogos.aceptar(ea, EditorAreasController.getInstance()::cerrarVentana);
	}

	private EditorAreas modificarArea(String nombre) {
		// The area is picked in column 0 of the areas table before Modificar, so the editor opens
		// on that area.
		Tablas.seleccionar(lae.getTableAreas(), nombre, 0);
		c.modificarArea();
		return Dialogos.buscarVentana(EditorAreas.class);
	}

	/** "Nuevo" schema in Ventas, with the given name and Pedido in it. */
	private EditorEsquemas nuevoEsquema(String nombre) {
		// Ventas is selected first so the schema is created in it; the duplicate warning later
		// names Ventas.
		Tablas.seleccionar(lae.getTableAreas(), "Ventas", 0);
		c.nuevoEsquema();
		EditorEsquemas ee = Dialogos.buscarVentana(EditorEsquemas.class);
		ee.getTextFieldNombre().setText(nombre);
		// Pedido is picked in column 1 of the structures not yet in the schema and moved in by
		// incluirEstructura, so the saved schema lists Pedido's id.
		Tablas.seleccionar(ee.getTableEstructurasNoVisibles(), "Pedido", 1);
		EditorEsquemasController.getInstance().incluirEstructura();
		ee.getTextAreaDescripcion().setText("Resumen de pedidos");
		// Returns the editor still open, so callers decide whether to close it or validate first.
		return ee;
	}

	@Test
	void cerrarLaVentanaGuardaLasAreas() {
		// Null means the editor closed without a warning; the table then lists Compras in row 0
		// and Ventas in row 1.
		assertNull(nuevaArea("Compras"));
		assertEquals(Arrays.asList("Compras", "Ventas"),
				Arrays.asList(lae.getTableAreas().getValueAt(0, 0), lae.getTableAreas().getValueAt(1, 0)));
		c.cerrarVentana();
		// Closing the areas window must enable the main frame again.
		assertTrue(p.vista.getFrmEditorDeEstructuras().isEnabled());
		// Compras is found after the reload only if closing the window wrote the areas.
		Entorno.reiniciar();
		assertTrue(ManagerAreas.getInstance().existeNombreArea("Compras"));
	}

	@Test
	void siLasAreasNoSePuedenEscribirSeAvisaYConservanSusEstructuras() {
		// Replacing data/area.dat with a directory makes writing it fail, so closing must warn
		// instead of storing.
		new File("data/area.dat").delete();
		new File("data/area.dat").mkdir();
		// Registered before cerrarVentana, since the warning shows during that call.
		CompletableFuture<String> aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		c.cerrarVentana();
		assertEquals("No se han podido guardar las áreas.", Dialogos.mensaje(aviso));
		// After the failed write Ventas still holds Pedido in memory.
		assertEquals("Pedido", area("Ventas").getEstructuras().get(0).getNombre());
	}

	@Test
	void nombreYDescripcionDeAreaConAvisoSiFaltaOSeRepite() {
		// A name of only blanks counts as empty, and the editor stays open, so its field is reused
		// below.
		assertEquals("El campo de nombre de área no puede estar vacío.", nuevaArea(" "));
		Dialogos.buscarVentana(EditorAreas.class).getTextFieldNombre().setText("Ventas");
		CompletableFuture<String> aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		EditorAreasController.getInstance().cerrarVentana();
		assertEquals("Ya existe un área con el mismo nombre", Dialogos.mensaje(aviso));

		// Renaming and describing in one editor; afterwards the area is found only under its new
		// name.
		EditorAreas ea = modificarArea("Ventas");
		ea.getTextFieldNombre().setText("Ventas norte");
		ea.getTextAreaDescripcion().setText("Zona norte");
		EditorAreasController.getInstance().cerrarVentana();
		assertEquals("Zona norte", area("Ventas norte").getDescripcion());
		assertNull(area("Ventas"));
	}

	@Test
	void eliminarUnAreaBorraSusEstructuras() {
		Tablas.seleccionar(lae.getTableAreas(), "Ventas", 0);
		// YES confirms the deletion; startsWith is used because the question carries more text
		// after the area name.
		CompletableFuture<String> pregunta = Dialogos.responder(JOptionPane.YES_OPTION);
		c.eliminarArea();
		assertTrue(Dialogos.mensaje(pregunta).startsWith("¿Eliminar el área Ventas ?"));
		assertNull(area("Ventas"));
		assertEquals(0, lae.getTableAreas().getRowCount());
		// Deleting the area also removes the XML file of its structure Pedido.
		assertFalse(new File("EstructurasXML/Pedido.xml").exists());
	}

	@Test
	void elNivelDeUnGrupoDecideLoQueVenYEditanSusMiembros() {
		// Group lectores holds only lector; ajeno belongs to no group, so its level on Ventas is
		// expected to be 0.
		Grupo g = ManagerGrupos.getInstance().nuevoGrupo();
		g.setNombre("lectores");
		g.getIdsUsuarios().add(Entorno.nuevoUsuario("lector", 0).getId());
		ManagerGrupos.getInstance().insertarGrupo(g);
		Entorno.nuevoUsuario("ajeno", 0);

		EditorAreas ea = modificarArea("Ventas");
		Tablas.seleccionar(ea.getTablePermisos(), "lectores", 0);
		// Column 1 of the group's row holds the level, set as the text Lectura.
		ea.getTablePermisos().setValueAt("Lectura", ea.getTablePermisos().getSelectedRow(), 1);
		EditorAreasController.getInstance().cerrarVentana();
		// Both windows are closed before switching user.
		c.cerrarVentana();

		Entorno.entrar("ajeno");
		assertEquals(0, ManagerUsuarioActual.getInstance().calcularNivelAcceso(area("Ventas")));
		Entorno.entrar("lector");
		assertEquals(Area.LECTURA, ManagerUsuarioActual.getInstance().calcularNivelAcceso(area("Ventas")));
		ea = modificarArea("Ventas");
		// Row 0 is lectores, the only group; setting Escritura with the editor still open already
		// changes the level computed below.
		ea.getTablePermisos().setValueAt("Escritura", 0, 1);
		assertEquals(Area.ESCRITURA, ManagerUsuarioActual.getInstance().calcularNivelAcceso(area("Ventas")));
	}

	@Test
	void moverUnaEstructuraAOtraAreaLaCambiaDeArea() {
		assertNull(nuevaArea("Compras"));
		EditorAreas ea = modificarArea("Ventas");
		Tablas.seleccionar(ea.getTableEstructurasPropias(), "Pedido", 0);
		Tablas.seleccionar(ea.getTableAreas(), "Compras", 0);
		// Pedido, picked among Ventas's own structures, goes to the picked target Compras.
		EditorAreasController.getInstance().desplazarDerecha();
		EditorAreasController.getInstance().cerrarVentana();
		assertTrue(area("Ventas").getEstructuras().isEmpty());
		// The move must show both in the areas' lists and in the structure's own area id.
		assertEquals(area("Compras").getId(), ManagerEstructuras.getInstance().getEstructurasNombre().get("Pedido")
				.getIdArea());
		assertEquals(Arrays.asList("Pedido"), Arrays.asList(area("Compras").getEstructuras().get(0).getNombre()));
	}

	@Test
	void importarMuestraLaEstructuraEnOtraAreaYDesimportarLaQuita() {
		assertNull(nuevaArea("Compras"));
		EditorAreas ea = modificarArea("Compras");
		ea.getTextFieldNombre().setText("Compras norte");
		// Pedido, from another area, is picked in column 1 of the structures outside this area and
		// imported while the area is also renamed.
		Tablas.seleccionar(ea.getTableEstructurasNoArea(), "Pedido", 1);
		EditorAreasController.getInstance().importar();
		EditorAreasController.getInstance().cerrarVentana();
		c.cerrarVentana();
		// Child 0 of the tree root is the first area shown, and its first child must be Pedido
		// with the (I) mark.
		assertEquals("Pedido (I)", p.vista.getLaeTree().getModel()
				.getChild(p.vista.getLaeTree().getModel().getChild(p.vista.getLaeTree().getModel().getRoot(), 0), 0)
				.toString());
		assertEquals(1, area("Compras norte").getIdEstructurasImportadas().size());

		// The window was closed above, so it is opened again, refreshing lae and c.
		abrir();
		ea = modificarArea("Compras norte");
		Tablas.seleccionar(ea.getTableEstructurasArea(), "Pedido", 1);
		EditorAreasController.getInstance().desimportar();
		assertTrue(area("Compras norte").getIdEstructurasImportadas().isEmpty());
	}

	@Test
	void nuevoEsquemaConSusEstructurasYAvisoSiElNombreFaltaOSeRepite() {
		nuevoEsquema("Resumen");
		EditorEsquemasController.getInstance().cerrarVentana();
		Esquema esq = area("Ventas").getEsquemas().get(0);
		// Name, description and the single id of Pedido must all be stored in the schema.
		assertEquals(Arrays.asList("Resumen", "Resumen de pedidos",
				Arrays.asList(ManagerEstructuras.getInstance().getEstructurasNombre().get("Pedido").getId())),
				Arrays.asList(esq.getNombre(), esq.getDescripcion(), esq.getIdEstructuras()));
		assertEquals("Resumen", lae.getTableEsquemas().getValueAt(0, 0));

		// A second Resumen in Ventas opens a new editor; the duplicate warning keeps it open, so
		// its name is then emptied in that same editor.
		nuevoEsquema("Resumen");
		CompletableFuture<String> aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		EditorEsquemasController.getInstance().cerrarVentana();
		assertEquals("Ya existe un esquema con el mismo nombre para el área Ventas.", Dialogos.mensaje(aviso));
		Dialogos.buscarVentana(EditorEsquemas.class).getTextFieldNombre().setText("");
		aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		EditorEsquemasController.getInstance().cerrarVentana();
		assertEquals("El campo de nombre de esquema no puede estar vacío.", Dialogos.mensaje(aviso));
	}

	@Test
	void eliminarUnEsquemaLoQuitaDelArea() {
		nuevoEsquema("Resumen");
		EditorEsquemasController.getInstance().cerrarVentana();
		Tablas.seleccionar(lae.getTableEsquemas(), "Resumen", 0);
		CompletableFuture<String> pregunta = Dialogos.responder(JOptionPane.YES_OPTION);
		c.eliminarEsquema();
		// The confirmation text is checked exactly, with the blank before the question mark.
		assertEquals("¿Eliminar el esquema Resumen del área Ventas ?", Dialogos.mensaje(pregunta));
		assertTrue(area("Ventas").getEsquemas().isEmpty());
	}

	@Test
	void validarElEsquemaInformaDeSusEstructurasErroneas() {
		// Blanking the name of Pedido's first component makes validar report the structure.
		ManagerEstructuras.getInstance().getEstructurasNombre().get("Pedido").getRaiz().getComponentes().get(0)
				.setNombre("");
		nuevoEsquema("Resumen");
		CompletableFuture<String> informe = Dialogos.responder(JOptionPane.OK_OPTION);
		EditorEsquemasController.getInstance().validar();
		assertTrue(Dialogos.mensaje(informe).contains("Estructura: Pedido\nExiste una componente sin nombre"));
	}

	/** "Resumen" saved in Ventas with Pedido in it, opened again with "Modificar". */
	private void modificarResumen() {
		// Resumen must be saved before it can be selected in the schemas table and opened with
		// Modificar.
		nuevoEsquema("Resumen");
		EditorEsquemasController.getInstance().cerrarVentana();
		Tablas.seleccionar(lae.getTableEsquemas(), "Resumen", 0);
		c.modificarEsquema();
		// Opening the exported file may show a message where no program can open it.
		Dialogos.responder(JOptionPane.OK_OPTION);
	}

	@Test
	void elEsquemaSeExportaAHtmlEnLaCarpetaDeSuArea() throws Exception {
		modificarResumen();
		EditorEsquemasController.getInstance().generarHTML();
		// The file goes under Esquemas, then the area name, then the schema name with .html, and
		// is read as UTF-8; the component cliente from setup appears padded with &nbsp;.
		String html = new String(Files.readAllBytes(Paths.get("Esquemas", "Ventas", "Resumen.html")),
				StandardCharsets.UTF_8);
		assertTrue(html.contains("<h1>Resumen</h1>") && html.contains("<h2>Pedido</h2>")
				&& html.contains("&nbsp;cliente&nbsp;"));
	}

	@Test
	void elEsquemaSeExportaAWordEnLaCarpetaDeSuArea() throws Exception {
		modificarResumen();
		EditorEsquemasController.getInstance().generarWord();
		// The .doc file is parsed as XML, so it must be well-formed for the test to pass; its text
		// holds the description and the names.
		String word = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("Esquemas/Ventas/Resumen.doc")).getDocumentElement().getTextContent();
		assertTrue(word.contains("Resumen de pedidos") && word.contains("Pedido") && word.contains("cliente"));
	}
}
