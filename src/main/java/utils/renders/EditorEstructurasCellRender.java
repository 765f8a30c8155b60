/*
 * Renders each cell of the structure editor table by choosing a color and font from the
 * presentation's aspect list according to the kind of line in that row. The row index is resolved
 * against the structure's line list. The line's exact class, together with its owning selector or
 * component, picks one of aspect indices 0 to 7, and the chosen style is applied on top of the
 * default renderer's component. Lines that match no branch keep black Arial at size 10.
 */
package utils.renders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import modelo.Componente;
import modelo.ComponenteCompuesta;
import modelo.ComponenteElemental;
import modelo.ComponenteLinea;
import modelo.Estructura;
import modelo.Linea;
import modelo.Presentacion;
import modelo.Selector;
import modelo.SelectorLinea;
import modelo.Visualizacion;

public class EditorEstructurasCellRender extends DefaultTableCellRenderer {

    private Estructura estructura;
    private Presentacion presentacion;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

	Color color = Color.BLACK; // Color por defecto si no se encuentra nada
	Font fuente = new Font("Arial", Font.PLAIN, 10); // Fuente por defecto si no se encuentra nada
	// The table's own lead selection is read here, so that only the one cell at that row and
	// column is drawn in white further down, whatever isSelected says.
	int filaSeleccionada = table.getSelectedRow();
	int columnaSeleccionada = table.getSelectedColumn();

	// The default renderer sets the text, background and selection colors first, and this method
	// then overrides only the foreground and the font.
	Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	// Table rows map one-to-one onto getLineas, so the table must keep that list's order.
	Linea lineaSeleccionada = estructura.getLineas().get(row);

	// Classes are compared exactly with getClass, so a subclass of SelectorLinea or
	// ComponenteLinea matches neither branch and keeps the default style.
	if (lineaSeleccionada.getClass() == SelectorLinea.class) {
	    SelectorLinea sl = (SelectorLinea) lineaSeleccionada;
	    Selector selector = sl.getSelector();
	    // Lines are matched by id: a selector's first line uses aspect 5, and every later line of
	    // the same selector uses aspect 6.
	    if (selector.getLineas().get(0).getId().equals(sl.getId())) {
		color = new Color(presentacion.getAspectos().get(5).getColor());
		String tipo = presentacion.getAspectos().get(5).getFuente();
		int tam = presentacion.getAspectos().get(5).getTamanyo();
		fuente = new Font(tipo, Font.PLAIN, tam);
	    } else {
		color = new Color(presentacion.getAspectos().get(6).getColor());
		String tipo = presentacion.getAspectos().get(6).getFuente();
		int tam = presentacion.getAspectos().get(6).getTamanyo();
		fuente = new Font(tipo, Font.PLAIN, tam);
	    }

	} else if (lineaSeleccionada.getClass() == ComponenteLinea.class) {
	    ComponenteLinea cl = (ComponenteLinea) lineaSeleccionada;
	    Componente componente = cl.getComponente();
	    // Elemental components use aspect 4 when derived and aspect 2 otherwise.
	    if (componente.getClass() == ComponenteElemental.class) {
		ComponenteElemental ce = (ComponenteElemental) componente;
		if (ce.getDerivada()) {
		    color = new Color(presentacion.getAspectos().get(4).getColor());
		    String tipo = presentacion.getAspectos().get(4).getFuente();
		    int tam = presentacion.getAspectos().get(4).getTamanyo();
		    fuente = new Font(tipo, Font.PLAIN, tam);
		} else {
		    color = new Color(presentacion.getAspectos().get(2).getColor());
		    String tipo = presentacion.getAspectos().get(2).getFuente();
		    int tam = presentacion.getAspectos().get(2).getTamanyo();
		    fuente = new Font(tipo, Font.PLAIN, tam);
		}
	    } else if (componente.getClass() == ComponenteCompuesta.class) {
		ComponenteCompuesta cc = (ComponenteCompuesta) componente;
		// The header line of a compound is checked in this order: aspect 0 when the compound has
		// no parent, 1 when the compound is not derived, 3 when it is derived but its parent is
		// not, and 4 when both are derived. For example, a derived compound nested in a
		// non-derived one gets aspect 3.
		if (cl.getId().equals(cc.getCabecera().getId())) {
		    if (cc.getParent() == null) {
			color = new Color(presentacion.getAspectos().get(0).getColor());
			String tipo = presentacion.getAspectos().get(0).getFuente();
			int tam = presentacion.getAspectos().get(0).getTamanyo();
			fuente = new Font(tipo, Font.PLAIN, tam);
		    } else if (!cc.getDerivada()) {
			color = new Color(presentacion.getAspectos().get(1).getColor());
			String tipo = presentacion.getAspectos().get(1).getFuente();
			int tam = presentacion.getAspectos().get(1).getTamanyo();
			fuente = new Font(tipo, Font.PLAIN, tam);
		    } else if (!cc.getParent().getDerivada()) {
			color = new Color(presentacion.getAspectos().get(3).getColor());
			String tipo = presentacion.getAspectos().get(3).getFuente();
			int tam = presentacion.getAspectos().get(3).getTamanyo();
			fuente = new Font(tipo, Font.PLAIN, tam);
		    } else {
			color = new Color(presentacion.getAspectos().get(4).getColor());
			String tipo = presentacion.getAspectos().get(4).getFuente();
			int tam = presentacion.getAspectos().get(4).getTamanyo();
			fuente = new Font(tipo, Font.PLAIN, tam);
		    }
		} else if (cl.getId().equals(cc.getSimbolosFin().getId()) || cl.getId().equals(cc.getSimbolosInicio().getId())) {
		    color = new Color(presentacion.getAspectos().get(7).getColor());
		    String tipo = presentacion.getAspectos().get(7).getFuente();
		    int tam = presentacion.getAspectos().get(7).getTamanyo();
		    fuente = new Font(tipo, Font.PLAIN, tam);
		}
	    }
	}

	if (filaSeleccionada == row && columnaSeleccionada == column) {
	    c.setForeground(Color.WHITE);
	} else {
	    c.setForeground(color);
	}
	c.setFont(fuente);

	return c;
    }

    /**
     * The rows are taken as indexes into this structure's lines, so the table model must show the
     * same Estructura, in the same order.
     */
    public EditorEstructurasCellRender(Visualizacion visualizacion) {
	this.presentacion = visualizacion.getPresentacion();
	this.estructura = visualizacion.getEstructura();
    }
}
