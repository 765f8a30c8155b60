/*
 * Exercises the structure editor's table through p. Setup empties the environment, opens with
 * "admin" and builds a structure E with the elementary children a, b and c. Each test then selects
 * rows, calls an editing method on p.c and compares p.lineas() with the expected rows. Row 0 is
 * the structure's header, row 1 the opening bracket and rows 2 to 4 the children, so row numbers
 * shift within a test as components are added, nested or removed. Undo and redo are checked
 * against snapshots of the lines taken before and after.
 */
package controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import modelo.Componente;

import soporte.Dialogos;
import soporte.Entorno;
import soporte.Principal;

/**
 * The editing jobs of the main table, J14 to J25, each one as the table's buttons run it.
 */
class EdicionComponentesTest {

	private Principal p;

	@BeforeEach
	void estructuraConTresElementales() {
		Entorno.vaciar();
		p = Principal.abrir("admin");
		p.nueva("E", "a", "b", "c");
	}

	/**
	 * Wraps the expected rows in a fixed-size list; List.equals compares contents and order, so it
	 * equals p.lineas() when the rows match.
	 */
	private static List<String> l(String... lineas) {
		return Arrays.asList(lineas);
	}

	/**
	 * Counts only the root's components, so index 1 is b, which the table shows at row 3.
	 */
	private Componente componente(int fila) {
		return p.c.getVisualizacion().getEstructura().getRaiz().getComponentes().get(fila);
	}

	/**
	 * Adding after a at row 2 inserts a blank element at row 3 carrying "+", since it is not last.
	 * With the header row 0 selected, the blank one goes first, at row 2 just below "<".
	 */
	@Test
	void agregarPoneLaNuevaTrasLaSeleccionadaOAlPrincipioDesdeLaCabecera() {
		p.seleccionar(2);
		p.c.agregarComponente();
		assertEquals(l("0:E =", "1:<", "1:a +", "1:+", "1:b +", "1:c", "1:>"), p.lineas());
		p.seleccionar(0);
		p.c.agregarComponente();
		assertEquals("1:+", p.lineas().get(2));
	}

	/**
	 * Row 0 is the header, and deleting with it selected leaves all five rows.
	 */
	@Test
	void eliminarQuitaLaComponentePeroNoLaRaiz() {
		p.seleccionar(3);
		p.c.eliminarComponente();
		assertEquals(l("0:E =", "1:<", "1:a +", "1:c", "1:>"), p.lineas());
		p.seleccionar(0);
		p.c.eliminarComponente();
		assertEquals(5, p.lineas().size());
	}

	/**
	 * c at row 4 moves above b and takes the "+" separator, while b, now last, loses it. Then a at
	 * row 2 moves below c.
	 */
	@Test
	void subirYBajarIntercambianConLaVecina() {
		p.seleccionar(4);
		p.c.desplazarHaciaArriba();
		assertEquals(l("0:E =", "1:<", "1:a +", "1:c +", "1:b", "1:>"), p.lineas());
		p.seleccionar(2);
		p.c.desplazarHaciaAbajo();
		assertEquals(l("0:E =", "1:<", "1:c +", "1:a +", "1:b", "1:>"), p.lineas());
	}

	/**
	 * Once a is compound, its empty "< >" pushes b to row 5. Moving b right nests it as "2:b".
	 * Then b at row 4 moves left out of a and lands right after a's closing bracket.
	 */
	@Test
	void derechaMeteEnLaCompuestaAnteriorEIzquierdaLaSaca() {
		p.seleccionar(2);
		p.c.modificarClase();
		p.seleccionar(5);
		p.c.desplazarHaciaDerecha();
		assertEquals(l("0:E =", "1:<", "1:a =", "2:<", "2:b", "2:> +", "1:c", "1:>"), p.lineas());
		p.seleccionar(4);
		p.c.desplazarHaciaIzquierda();
		assertEquals(l("0:E =", "1:<", "1:a =", "2:<", "2:> +", "1:b +", "1:c", "1:>"), p.lineas());
	}

	@Test
	void claseConvierteElementalEnCompuestaYAlReves() {
		p.seleccionar(3);
		p.c.modificarClase();
		assertEquals(l("0:E =", "1:<", "1:a +", "1:b =", "2:<", "2:> +", "1:c", "1:>"), p.lineas());
		p.seleccionar(3);
		p.c.modificarClase();
		assertEquals(l("0:E =", "1:<", "1:a +", "1:b +", "1:c", "1:>"), p.lineas());
	}

	/** Makes a a compound and moves b and c into it: E = < a = < b + c > >. */
	private void compuestaAConByC() {
		p.seleccionar(2);
		p.c.modificarClase();
		p.seleccionar(5);
		p.c.desplazarHaciaDerecha();
		p.seleccionar(6);
		p.c.desplazarHaciaDerecha();
	}

	/**
	 * Turning compound a back into an elementary lifts b and c to level 1 as plain siblings, and
	 * the lifted b at row 3 must then delete like any other.
	 */
	@Test
	void unaHijaSubidaAlConvertirLaCompuestaSePuedeEliminar() {
		compuestaAConByC();
		p.seleccionar(2);
		p.c.modificarClase();
		assertEquals(l("0:E =", "1:<", "1:a +", "1:b +", "1:c", "1:>"), p.lineas());
		p.seleccionar(3);
		p.c.eliminarComponente();
		assertEquals(l("0:E =", "1:<", "1:a +", "1:c", "1:>"), p.lineas());
	}

	@Test
	void deshacerCompuestaAElementalDevuelveSusHijasYRehacerLasSubeOtraVez() {
		compuestaAConByC();
		List<String> antes = p.lineas();
		p.seleccionar(2);
		p.c.modificarClase();
		List<String> despues = p.lineas();
		p.c.deshacer();
		assertEquals(antes, p.lineas());
		p.c.rehacer();
		assertEquals(despues, p.lineas());
	}

	@Test
	void deshacerIzquierdaDevuelveLaComponenteASuSitio() {
		compuestaAConByC();
		List<String> antes = p.lineas();
		p.seleccionar(4);
		p.c.desplazarHaciaIzquierda();
		p.c.deshacer();
		assertEquals(antes, p.lineas());
	}

	/**
	 * The queued NO_OPTION answers the dialog. The new structure has only three rows, so the old
	 * selection at row 3 points past its end.
	 */
	@Test
	void nuevaEstructuraConUnaFilaSeleccionadaQueYaNoExisteSeAbre() {
		p.seleccionar(3);
		Dialogos.responder(JOptionPane.NO_OPTION);
		p.c.nuevaEstructura();
		assertEquals(3, p.lineas().size());
	}

	@Test
	void opcionalidadEncierraLaComponenteEntreCorchetes() {
		p.seleccionar(3);
		p.c.modificarOpcionalidad();
		assertEquals("1:[ b ] +", p.lineas().get(3));
		p.seleccionar(3);
		p.c.modificarOpcionalidad();
		assertEquals("1:b +", p.lineas().get(3));
	}

	/**
	 * Three presses on the header cycle the iteration. First braces wrap the children's brackets,
	 * then they move out around E, then they disappear and the rows match the start.
	 */
	@Test
	void iteracionRecorreInteriorExteriorYNinguna() {
		List<String> antes = p.lineas();
		p.seleccionar(0);
		p.c.modificarIteracion();
		assertEquals(l("0:E =", "1:{ <", "1:a +", "1:b +", "1:c", "1:> }"), p.lineas());
		p.seleccionar(0);
		p.c.modificarIteracion();
		assertEquals(l("0:{ E =", "1:<"), p.lineas().subList(0, 2));
		p.seleccionar(0);
		p.c.modificarIteracion();
		assertEquals(antes, p.lineas());
	}

	/**
	 * Switching type swaps "<", ">" and the "+" separators for "[", "]" and "|", and back.
	 */
	@Test
	void tipoCambiaAgregacionPorEspecializacionYAlReves() {
		p.seleccionar(0);
		p.c.modificarTipo();
		assertEquals(l("0:E =", "1:[", "1:a |", "1:b |", "1:c", "1:]"), p.lineas());
		p.seleccionar(0);
		p.c.modificarTipo();
		assertEquals(l("0:E =", "1:<", "1:a +", "1:b +", "1:c", "1:>"), p.lineas());
	}

	/**
	 * Spaces and the "<", "+" and ">" symbols are stripped from the typed name. Undo works in
	 * reverse order, the structure's name first and then b's, and one redo reapplies only b's
	 * rename.
	 */
	@Test
	void renombrarQuitaLosSimbolosYLaRaizRenombraLaEstructura() {
		p.escribir(3, 0, " <nuevo+> ");
		assertEquals("nuevo", componente(1).getNombre());
		p.escribir(0, 0, "Pedido");
		assertEquals("Pedido", p.c.getVisualizacion().getEstructura().getNombre());
		p.c.deshacer();
		assertEquals("E", p.c.getVisualizacion().getEstructura().getNombre());
		p.c.deshacer();
		assertEquals("b", componente(1).getNombre());
		p.c.rehacer();
		assertEquals("1:nuevo +", p.lineas().get(3));
	}

	@Test
	void escribirEnUnaColumnaDaValorALaPropiedadVisibleDeEseNumero() {
		// Column 3 is the third visible property of the default presentation, "Operación".
		p.escribir(2, 3, "alta");
		assertEquals("alta", componente(0).getPropiedades().get(2).getValor());
		assertEquals("alta", p.tabla().getValueAt(2, 3));
		p.c.deshacer();
		assertEquals("", componente(0).getPropiedades().get(2).getValor());
		p.c.rehacer();
		assertEquals("alta", p.tabla().getValueAt(2, 3));
	}

	/**
	 * Undoing twice must revert both the adding and the optionality change, and redoing twice must
	 * reach the same rows as before the undos.
	 */
	@Test
	void deshacerYRehacerSiguenElOrdenDeLasOrdenes() {
		List<String> antes = p.lineas();
		p.seleccionar(2);
		p.c.agregarComponente();
		p.seleccionar(2);
		p.c.modificarOpcionalidad();
		List<String> despues = p.lineas();
		p.c.deshacer();
		p.c.deshacer();
		assertEquals(antes, p.lineas());
		p.c.rehacer();
		p.c.rehacer();
		assertEquals(despues, p.lineas());
		assertEquals(false, p.vista.getDecp12button().isEnabled());
	}

	/**
	 * Moving b right while the previous a is elementary also turns a compound, and a single undo
	 * must revert both changes.
	 */
	@Test
	void deshacerUnaDerechaQueConvirtioLaAnteriorDejaAmbasComoEstaban() {
		List<String> antes = p.lineas();
		p.seleccionar(3);
		p.c.desplazarHaciaDerecha();
		assertEquals(l("0:E =", "1:<", "1:a =", "2:<", "2:b", "2:> +", "1:c", "1:>"), p.lineas());
		p.c.deshacer();
		assertEquals(antes, p.lineas());
	}

	/**
	 * Picks the table's key listener by simple class name. If several match, the last one wins; if
	 * none does, the result is null and pulsar throws NullPointerException.
	 */
	private KeyListener atajos() {
		KeyListener atajos = null;
		for (KeyListener k : p.tabla().getKeyListeners()) {
			if (k.getClass().getSimpleName().equals("MultiKeyPressListenerEditorEstructuras")) {
				atajos = k;
			}
		}
		return atajos;
	}

	/** Presses a key in the table, with Ctrl held or not. */
	private void pulsar(int tecla, boolean control) {
		// Only a KEY_PRESSED event is sent, straight to the listener, with time 0 and no
		// character; no KEY_RELEASED ever follows.
		atajos().keyPressed(new KeyEvent(p.tabla(), KeyEvent.KEY_PRESSED, 0, control ? InputEvent.CTRL_DOWN_MASK : 0,
				tecla, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Ctrl pressed alone, then O with Ctrl still held, toggles a's optionality just as
	 * modificarOpcionalidad does.
	 */
	@Test
	void controlYUnaLetraPulsanElBotonDeSuAtajo() {
		p.seleccionar(2);
		pulsar(KeyEvent.VK_CONTROL, true);
		pulsar(KeyEvent.VK_O, true);
		assertEquals("1:[ a ] +", p.lineas().get(2));
	}

	/**
	 * The last pair checks that Ctrl+G still raises the same message after the plain key press.
	 */
	@Test
	void unAtajoQueAbreUnDialogoNoVuelveADispararseConLaSiguienteTecla() {
		p.seleccionar(2);
		CompletableFuture<String> aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(KeyEvent.VK_CONTROL, true);
		pulsar(KeyEvent.VK_G, true);
		assertTrue(Dialogos.mensaje(aviso).startsWith("No existe ning"));
		// The releases went to the dialog; a plain key in the table must not save again.
		aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(KeyEvent.VK_X, false);
		assertFalse(aviso.isDone());
		Dialogos.cancelar();
		aviso = Dialogos.responder(JOptionPane.OK_OPTION);
		pulsar(KeyEvent.VK_CONTROL, true);
		pulsar(KeyEvent.VK_G, true);
		assertTrue(Dialogos.mensaje(aviso).startsWith("No existe ning"));
	}
}
