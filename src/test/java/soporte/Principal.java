package soporte;

import controlador.EditorEstructurasController;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import modelo.Linea;

import utils.ManagerAreas;

import vista.EditorEstructuras;

/**
 * The main window of a logged-in user and what its table holds. The frame is made displayable
 * (so that closing it can be seen) but not shown, so nothing paints while a test changes it.
 */
public final class Principal {

	public final EditorEstructuras vista;
	public final EditorEstructurasController c;

	private Principal(String usuario) {
		Entorno.entrar(usuario);
		vista = new EditorEstructuras();
		vista.getFrmEditorDeEstructuras().pack();
		c = EditorEstructurasController.getInstance();
	}

	public static Principal abrir(String usuario) {
		return new Principal(usuario);
	}

	public JTable tabla() {
		return vista.getEcpTable();
	}

	/** Each line as "nesting:text", the text with its spaces collapsed: "1:cliente +". */
	public List<String> lineas() {
		List<String> lineas = new ArrayList<String>();
		for (Linea l : c.getVisualizacion().getEstructura().getLineas()) {
			lineas.add(l.getAnidamiento() + ":" + l.toString().trim().replaceAll("\\s+", " "));
		}
		return lineas;
	}

	public void seleccionar(int fila) {
		tabla().getSelectionModel().setSelectionInterval(fila, fila);
	}

	/** Types a value into a cell, as the table's editor hands it to the model. */
	public void escribir(int fila, int columna, String texto) {
		tabla().setValueAt(texto, fila, columna);
	}

	/** A new structure named as given, with one elemental child per name, typed in. */
	public void nueva(String nombre, String... hijos) {
		c.nuevaEstructura();
		escribir(0, 0, nombre);
		for (int i = 0; i < hijos.length; i++) {
			seleccionar(i == 0 ? 0 : i + 1);
			c.agregarComponente();
			escribir(i + 2, 0, hijos[i]);
		}
	}

	/** As nueva, then saved into the area (made if missing). */
	public void crearYGuardar(String area, String nombre, String... hijos) {
		if (!ManagerAreas.getInstance().existeNombreArea(area)) {
			ManagerAreas.getInstance().nuevaArea(area);
		}
		nueva(nombre, hijos);
		Dialogos.responder(JOptionPane.OK_OPTION, area);
		c.guardarEstructura();
	}
}
