/*
 * Exercises the derived-structure editor and its selector editor against one saved origin
 * structure, checking both the editor's own table and the lines the main window shows once a
 * derivation is applied. Every test starts from the same setup: the origin is built and saved
 * through the main window, then a new "Destino" is opened with its "id" row selected so the
 * derived editor attaches there. Components are picked by walking the editor's area tree to a
 * node. Table rows are chosen by index, so the tests depend on the row layout the editor produces
 * for the origin's nesting.
 */
package controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import soporte.Dialogos;
import soporte.Entorno;
import soporte.Principal;

import vista.EditorEstructuraDerivada;
import vista.EditorSelector;

/**
 * J26 derived structures and J27 their selectors, from an origin structure saved in an area:
 * Origen = < cliente = < nombre + dni > + fecha >.
 */
class EditorEstructuraDerivadaControllerTest {

	private Principal p;
	private EditorEstructuraDerivada ed;
	private EditorEstructuraDerivadaController c;

	@BeforeEach
	void origenYDestino() {
		Entorno.vaciar();
		p = Principal.abrir("admin");
		p.crearYGuardar("Ventas", "Origen", "cliente", "fecha");
		p.seleccionar(2);
		p.c.modificarClase();
		p.seleccionar(2);
		p.c.agregarComponente();
		p.escribir(4, 0, "nombre");
		p.seleccionar(4);
		p.c.agregarComponente();
		p.escribir(5, 0, "dni");
		p.c.guardarEstructura();

		p.nueva("Destino", "id");
		p.seleccionar(2);
		p.c.abrirEditorEstructuraDerivada();
		ed = Dialogos.buscarVentana(EditorEstructuraDerivada.class);
		c = ed.getController();
	}

	/** The tree node reached by following the given names from the root "Areas". */
	private static TreePath ruta(JTree arbol, String... nombres) {
		// When a name matches no child, the loop keeps the current node and goes on with the next
		// name, so a misspelled step yields the deepest node matched so far instead of failing.
		DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) arbol.getModel().getRoot();
		for (String nombre : nombres) {
			for (int i = 0; i < nodo.getChildCount(); i++) {
				if (nodo.getChildAt(i).toString().equals(nombre)) {
					nodo = (DefaultMutableTreeNode) nodo.getChildAt(i);
					break;
				}
			}
		}
		return new TreePath(nodo.getPath());
	}

	@Test
	void lasComponentesDerivadasAparecenEnLaTablaPrincipalAlAplicar() {
		// The derived table then reads "EstructuraDerivada =", "<", the Origen copy, "<", the
		// cliente copy, "<", nombre, fecha, and closing brackets, so fecha sits at row 8.
		c.agregarComponente(ruta(ed.getLaecTree(), "Ventas", "Origen", "cliente", "nombre"));
		c.agregarComponente(ruta(ed.getLaecTree(), "Ventas", "Origen", "fecha"));
		ed.getEedTable().getSelectionModel().setSelectionInterval(8, 8);
		assertEquals("fecha", ed.getEedTable().getValueAt(8, 0).toString().trim());
		// The selection set above picks fecha, so only nombre is left to derive.
		c.eliminarComponente();
		c.insertarEstructuraDerivada();
		c.cerrarVentana();

		List<String> lineas = p.lineas();
		// The derivation is inserted right after the selected id at level 1, and each nesting step
		// adds one level. Each class line is followed by its "<" line, so its first child is two
		// lines further down.
		assertEquals("1:id +", lineas.get(2));
		assertEquals("1:EstructuraDerivada =", lineas.get(3));
		assertEquals(lineas.indexOf("2:Origen =") + 2, lineas.indexOf("3:cliente ="));
		assertTrue(lineas.get(lineas.indexOf("3:cliente =") + 2).startsWith("4:nombre"));
		assertTrue(!lineas.contains("3:fecha"));
		// Component 1 of the root is the derivation inserted after id, so it must carry the
		// derived flag for the editor to reopen from it.
		assertTrue(p.c.getVisualizacion().getEstructura().getRaiz().getComponentes().get(1).getDerivada());
	}

	@Test
	void unaDerivadaAplicadaSeVuelveAAbrirDesdeSuComponente() {
		c.agregarComponente(ruta(ed.getLaecTree(), "Ventas", "Origen", "cliente", "nombre"));
		c.insertarEstructuraDerivada();
		c.cerrarVentana();
		int fila = 0;
		// Scans for nombre's line in the main window. If that line never appears, the loop ends
		// with an index error from the list.
		while (!p.lineas().get(fila).startsWith("4:nombre")) {
			fila++;
		}
		p.seleccionar(fila);
		p.c.abrirEditorEstructuraDerivada();
		ed = Dialogos.buscarVentana(EditorEstructuraDerivada.class);
		assertEquals("EstructuraDerivada", ed.getController().getEstructuraDerivada().getNombre());
		// Row 6 holds nombre, following the same layout as in the applied derivation.
		ed.getEedTable().getSelectionModel().setSelectionInterval(6, 6);
		assertEquals("nombre", ed.getEedTable().getValueAt(6, 0).toString().trim());
		assertTrue(ed.getDeed1button().isEnabled());
	}

	/** The derived table's rows, each cell trimmed and joined by single spaces. */
	private List<String> filasDerivadas() {
		List<String> filas = new ArrayList<String>();
		// Each cell is prefixed with a space, then the row is trimmed and runs of whitespace are
		// collapsed. Indentation and empty cells therefore vanish; for example the cells of the
		// origin copy read "Origen = Origen Origen".
		for (int f = 0; f < ed.getEedTable().getRowCount(); f++) {
			String fila = "";
			for (int col = 0; col < ed.getEedTable().getColumnCount(); col++) {
				fila += " " + ed.getEedTable().getValueAt(f, col);
			}
			filas.add(fila.trim().replaceAll("\\s+", " "));
		}
		return filas;
	}

	@Test
	void laUnicaHijaDerivadaNoLlevaMarcaDeSeparacion() {
		c.agregarComponente(ruta(ed.getLaecTree(), "Ventas", "Origen", "cliente", "nombre"));
		// With a single child, nombre's row has no "+" mark, while the class rows show their
		// source structure and component.
		List<String> soloNombre = Arrays.asList("EstructuraDerivada =", "<", "Origen = Origen Origen", "<",
				"cliente = Origen cliente", "<", "nombre Origen nombre", ">", ">", ">");
		assertEquals(soloNombre, filasDerivadas());
		// With cliente removed, picking nombre again derives cliente below the existing Origen.
		ed.getEedTable().getSelectionModel().setSelectionInterval(4, 4);
		c.eliminarComponente();
		c.agregarComponente(ruta(ed.getLaecTree(), "Ventas", "Origen", "cliente", "nombre"));
		assertEquals(soloNombre, filasDerivadas());
		c.agregarComponente(ruta(ed.getLaecTree(), "Ventas", "Origen", "cliente", "dni"));
		// Once dni is a sibling, nombre is no longer the last child and gains the "+" separator.
		assertEquals("nombre + Origen nombre", filasDerivadas().get(6));
	}

	/** Origen's derived copy gets a selector on fecha; the selector editor is left open. */
	private void selectorConFecha() {
		c.agregarComponente(ruta(ed.getLaecTree(), "Ventas", "Origen", "cliente", "nombre"));
		// Row 2 is the derived copy of Origen, whose remaining candidate component, fecha, is
		// offered first in the selector's lower table.
		ed.getEedTable().getSelectionModel().setSelectionInterval(2, 2);
		c.abrirEditorSelector();
		EditorSelector es = Dialogos.buscarVentana(EditorSelector.class);
		assertEquals("fecha", es.getInferiorTable().getValueAt(0, 0));
		es.getInferiorTable().getSelectionModel().setSelectionInterval(0, 0);
		es.getController().agregarDeTablaInferior();
		// The selection is saved before the window is closed; closing alone keeps nothing, as the
		// next test shows.
		es.getController().guardarModificaciones();
		es.getController().cerrarVentana();
	}

	@Test
	void descartarElEditorDeSelectorNoCambiaSusExpresiones() {
		selectorConFecha();
		c.abrirEditorSelector();
		EditorSelector es = Dialogos.buscarVentana(EditorSelector.class);
		// Changing the expression and closing without guardarModificaciones discards the change,
		// so the reopened row still has an empty expression.
		es.getController().modificarExpresión("CAMBIO", 0);
		es.getController().cerrarVentana();
		c.abrirEditorSelector();
		es = Dialogos.buscarVentana(EditorSelector.class);
		assertEquals("", es.getDerechaTable().getValueAt(0, 1));
	}

	@Test
	void unaComponenteQueElSelectorYaNoEncuentraSeQuitaConSuExpresion() {
		c.agregarComponente(ruta(ed.getLaecTree(), "Ventas", "Origen", "cliente", "nombre"));
		ed.getEedTable().getSelectionModel().setSelectionInterval(2, 2);
		c.abrirEditorSelector();
		EditorSelector es = Dialogos.buscarVentana(EditorSelector.class);
		// The derived cliente exists only in this unsaved structure, so reopening does not find it.
		es.getSuperiorTable().getSelectionModel().setSelectionInterval(0, 0);
		// Two rows are added, cliente from the upper table and fecha from the lower, with
		// expressions "= 1" and "= 2" at indices 0 and 1.
		es.getController().agregarDeTablaSuperior();
		es.getInferiorTable().getSelectionModel().setSelectionInterval(0, 0);
		es.getController().agregarDeTablaInferior();
		es.getController().modificarExpresión("= 1", 0);
		es.getController().modificarExpresión("= 2", 1);
		es.getController().guardarModificaciones();
		es.getController().cerrarVentana();

		c.abrirEditorSelector();
		es = Dialogos.buscarVentana(EditorSelector.class);
		// After reopening, cliente is gone and its "= 1" goes with it; fecha moves up to row 0 and
		// keeps "= 2".
		assertEquals(Arrays.asList("fecha", "= 2"),
				Arrays.asList(es.getDerechaTable().getValueAt(0, 0), es.getDerechaTable().getValueAt(0, 1)));
	}

	@Test
	void elSelectorAnadeSusLineasALaSubestructuraDerivada() {
		selectorConFecha();
		c.insertarEstructuraDerivada();
		c.cerrarVentana();

		List<String> lineas = p.lineas();
		// The selector appears as a "$SEL =" line at level 3, inside the Origen copy. Its fields
		// follow on the next line in parentheses.
		int sel = lineas.indexOf("3:$SEL =");
		assertTrue(sel > 0);
		assertEquals("3:( fecha )", lineas.get(sel + 1));
	}
}
