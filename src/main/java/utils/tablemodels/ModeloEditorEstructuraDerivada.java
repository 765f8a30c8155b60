/*
 * Read-only table model for the lines of a derived compound component, showing each line's text
 * and the names of the structure and component it was derived from. Rows follow the component's
 * own line list directly. Origin names are resolved by id at render time: structures through
 * ManagerEstructuras and components through the component dictionary, which is refreshed once,
 * when the model is built.
 */
package utils.tablemodels;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import modelo.Componente;
import modelo.ComponenteCompuesta;
import modelo.ComponenteLinea;
import modelo.Estructura;
import modelo.Linea;
import modelo.SelectorLinea;

import utils.ManagerComponentes;
import utils.ManagerEstructuras;

public class ModeloEditorEstructuraDerivada extends AbstractTableModel {

    private ArrayList<String> columnNames = null;
    private ComponenteCompuesta estructuraDerivada = null;
    private ArrayList<Linea> lineas = null;
    private ManagerComponentes diccionario = ManagerComponentes.getInstance();

    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    @Override
    public int getRowCount() {
        return lineas.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Linea lineaSeleccionada = lineas.get(rowIndex);
        if (columnIndex == 0) {
            return lineaSeleccionada.toString();
        } else if (lineaSeleccionada.getClass() == SelectorLinea.class) {
            return "";
        } else {
            ComponenteLinea cl = (ComponenteLinea) lineaSeleccionada;
            Componente c = cl.getComponente();
            if (c.getClass() == ComponenteCompuesta.class) {
                    ComponenteCompuesta cc = (ComponenteCompuesta) c;
                    if (cc.getSimbolosFin().getId().equals(lineaSeleccionada.getId())) {
                            return "";
                    } else if (cc.getSimbolosInicio().getId().equals(lineaSeleccionada.getId())) {
                            return "";
                    }
            }
            // The first row is left blank in both origin columns. For other rows, a structure or
            // component id with no entry shows a placeholder instead of null.
            if (columnIndex == 1 && rowIndex != 0) {
                String id = cl.getComponente().getIdEstructuraOrigen();
                ManagerEstructuras manager = ManagerEstructuras.getInstance();
                Estructura e = manager.getEstructurasID().get(id);
                if(e!=null){
                    return e.getNombre();
                }
                return "[Estructura eliminada]";
            } else if (columnIndex == 2 && rowIndex != 0) {
                String id = cl.getComponente().getIdComponenteOrigen();
                c = diccionario.getComponentes().get(id);
                if(c!=null){
                    return c.getNombre();
                }
                return "[Componente eliminada]";
            }
        }
        return ""; //no hay estructura origen
    }

    @Override
    public String getColumnName(int col) {
        return columnNames.get(col);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Edits are dropped here, since isCellEditable reports every cell as read-only.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {

    }

    public ModeloEditorEstructuraDerivada(ComponenteCompuesta estructuraDerivada) {
        diccionario.actualizar(); // Se actualiza una sola vez, al crear el modelo
        columnNames = new ArrayList<>();
        this.estructuraDerivada = estructuraDerivada;
        this.lineas = estructuraDerivada.getLineas();
        columnNames.add("Componente");
        columnNames.add("Estructura Origen");
        columnNames.add("Componente Origen");
    }

}
