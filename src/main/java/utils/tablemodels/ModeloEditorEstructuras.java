/*
 * Editable table model for a structure's lines, with a first column for the line text and one more
 * column for each property marked visible in the presentation. Cell values come from the line's
 * component by matching property names. Edits are not applied here but handed to the editor
 * controller together with their row and column. The current user's access level on the
 * structure's area, computed once in the constructor, limits editing.
 */
package utils.tablemodels;

import controlador.EditorEstructurasController;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Area;
import modelo.Componente;
import modelo.ComponenteCompuesta;
import modelo.ComponenteElemental;
import modelo.ComponenteLinea;
import modelo.Estructura;
import modelo.Linea;
import modelo.Presentacion;
import modelo.Propiedad;
import modelo.SelectorLinea;

import utils.ManagerAreas;
import utils.ManagerUsuarioActual;

public class ModeloEditorEstructuras extends AbstractTableModel {

    private Presentacion presentacion = null;
    private Estructura estructura = null;
    private int numCols;
    private ArrayList<String>nombresColumnas;
    private ArrayList<Propiedad> propiedadesVisibles;
    /**
     * Access level for the structure's area, compared against Area.ESCRITURA in isCellEditable.
     * The constructor falls back to ESCRITURA when the area is missing or no level is returned.
     */
    Integer permiso;

    @Override
    public int getColumnCount() {
	return numCols;
    }

    @Override
    public int getRowCount() {
	// The no-argument constructor leaves estructura null, which makes the table empty.
	if (estructura != null) {
	    return estructura.getLineas().size();
	}
	return 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	if (columnIndex == 0) {
	    return estructura.getLineas().get(rowIndex).toString();
	} else {
	    Linea l = estructura.getLineas().get(rowIndex);

	    if (l.getClass() == SelectorLinea.class) {

		return "";
	    } else {
		ComponenteLinea cl = (ComponenteLinea) l;
		Componente c = cl.getComponente();
		if (c.getClass() == ComponenteCompuesta.class) {
		    ComponenteCompuesta cc = (ComponenteCompuesta) c;
		    // Start and end symbol lines are recognised by a hashCode equal to that of the
		    // compound's symbol lines, not by id.
		    if (cl.hashCode() == cc.getSimbolosInicio().hashCode()) {
			return "";
		    } else if (cl.hashCode() == cc.getSimbolosFin().hashCode()) {
			return "";
		    }
		}
		// Column n maps to visible property n-1: with properties A, B and C where B is hidden,
		// column 2 shows C. The first component property with the same name supplies the value,
		// and a component without that property shows an empty cell.
		Propiedad propiedad = this.propiedadesVisibles.get(columnIndex-1);
		for(int i=0;i<c.getPropiedades().size();i++){
		    
		    if(c.getPropiedades().get(i).getNombre().equals(propiedad.getNombre())){
			return c.getPropiedades().get(i).getValor();
		    }
		}
		return "";
	    }
	}
    }

    @Override
    public String getColumnName(int col) {
	return this.nombresColumnas.get(col);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
	return getValueAt(0, columnIndex).getClass();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

	// Below write access nothing is editable. Otherwise, selector lines and start and end symbol
	// lines are locked, while elemental lines, compound headers and any other compound line can be
	// edited.
	if(permiso < Area.ESCRITURA){
	    return false;
	}
	Linea l = estructura.getLineas().get(rowIndex);
	if (l.getClass() == SelectorLinea.class) {
	    return false;
	} else {
	    ComponenteLinea cl = (ComponenteLinea) l;
	    if (cl.getComponente().getClass() == ComponenteElemental.class) {
		return true;
	    } else {
		ComponenteCompuesta cc = (ComponenteCompuesta) cl.getComponente();
		if (cl.hashCode() == cc.getCabecera().hashCode()) {
		    return true;
		} else {
		    if (cl.hashCode() == cc.getSimbolosInicio().hashCode()) {
			return false;
		    } else if (cl.hashCode() == cc.getSimbolosFin().hashCode()) {
			return false;
		    }
		}
		return true;
	    }
	}
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
	EditorEstructurasController controller = EditorEstructurasController.getInstance();
	// The value is turned into text with String.valueOf, so a null edit arrives as the string
	// "null".
	controller.actualizarLinea(String.valueOf(value), row, col);
    }

    public void setPresentacion(Presentacion presentacion) {
	this.presentacion = presentacion;
    }

    /**
     * Replacing the structure does not rebuild the columns, does not recompute permiso and fires
     * no table event.
     */
    public void setEstructura(Estructura estructura) {
	this.estructura = estructura;
    }

    public ModeloEditorEstructuras(Presentacion presentacion, Estructura estructura) {
	this.presentacion = presentacion;
	this.estructura = estructura;
	propiedadesVisibles = new ArrayList<>();
	nombresColumnas = new ArrayList<>();
	nombresColumnas.add("Componente");
	numCols=1;
	for(int i =0;i<presentacion.getPropiedades().size();i++){
	    if(presentacion.getPropiedades().get(i).getVisible()){
		numCols++;
		this.nombresColumnas.add(presentacion.getPropiedades().get(i).getAlias());
		this.propiedadesVisibles.add(presentacion.getPropiedades().get(i));
	    }
	}
	ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
	ManagerAreas ma = ManagerAreas.getInstance();
	    Area area = ma.obtenerAreaPorID(estructura.getIdArea());
	    if(area != null){
		permiso = mua.calcularNivelAcceso(area);
		if(permiso == null){
		    permiso = Area.ESCRITURA;
		}
	    }else{
		permiso = Area.ESCRITURA;
	    }
	
    }
    
    public ModeloEditorEstructuras() {
	numCols = 0;
    }

    public ArrayList<String> getNombresColumnas() {
        return nombresColumnas;
    }

    public void setNombresColumnas(ArrayList<String> nombresColumnas) {
        this.nombresColumnas = nombresColumnas;
    }

    
}
