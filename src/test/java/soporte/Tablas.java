package soporte;

import javax.swing.JTable;

/**
 * Picks rows of the program's tables by what they show, as a user clicks them.
 */
public final class Tablas {

	private Tablas() {
	}

	/** Selects the first row whose cell in the column shows the value. */
	public static void seleccionar(JTable tabla, String valor, int columna) {
		for (int i = 0; i < tabla.getRowCount(); i++) {
			if (valor.equals(tabla.getValueAt(i, columna))) {
				tabla.getSelectionModel().setSelectionInterval(i, i);
				return;
			}
		}
		throw new AssertionError(valor + " no está en la tabla");
	}
}
