/*
 * Drives a window with two tables: the areas the current user may at least read, and the schemas
 * of the area selected in the first table. inicializar stores the view and the current user, fills
 * both tables, sets the button states and fills the status bar. It must run before any other
 * method, because they all read view, and habilitarDisparos also reads usuarioActual. Each action
 * method reads the selected rows, looks the area up by name through ManagerAreas, opens an editor
 * or asks for confirmation, and then rebuilds the tables. Closing the window refreshes the
 * structures editor's tree and calls guardarAreas.
 */
package controlador;

import java.util.ArrayList;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import modelo.Area;
import modelo.Esquema;
import modelo.Estructura;
import modelo.Usuario;

import utils.ManagerAreas;
import utils.ManagerEstructuras;
import utils.ManagerUsuarioActual;
import utils.tablemodels.ModeloLocalizarAreas;
import utils.tablemodels.ModeloLocalizarEsquemas;

import vista.EditorAreas;
import vista.EditorEsquemas;
import vista.LocalizadorAreasEsquemas;

public class LocalizadorAreasEsquemasController {

    /**
     * Single shared controller, created the first time getInstance is called and reused
     * afterwards, so the view passed to the latest inicializar call is the one every method works
     * on.
     */
    private static LocalizadorAreasEsquemasController INSTANCE = null;
    private LocalizadorAreasEsquemas view;
    /**
     * Shared ManagerAreas instance; every lookup of an area in this class goes through
     * obtenerAreaPorNombre using the name shown in the first column of the areas table.
     */
    private ManagerAreas managerAreas = ManagerAreas.getInstance();
    private ManagerUsuarioActual managerUsuarioActual = ManagerUsuarioActual.getInstance();
    /**
     * Set only in inicializar; habilitarDisparos calls getTipo on it, so it fails if inicializar
     * has not run first.
     */
    private Usuario usuarioActual;
    
    private LocalizadorAreasEsquemasController(){
    
    }
    
    /**
     * Synchronized so that two threads calling getInstance at the same moment cannot both see null
     * and build two controllers.
     */
    private static synchronized void createInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LocalizadorAreasEsquemasController();
        }
    }

    public static LocalizadorAreasEsquemasController getInstance() {
        createInstance();
        return INSTANCE;
    }
    
    // Inicializa la vista con las tablas, los disparadores y la barra de estado
    public void inicializar(LocalizadorAreasEsquemas view) {
        this.view = view;
        usuarioActual = managerUsuarioActual.obtenerUsuarioActual(); 
        actualizarTablas();
        habilitarDisparos();
        actualizarBarraEstado();
    }

    /**
     * Buttons are first switched on or off from the selected rows, then the user-type and
     * access-level checks below only switch buttons off. That order lets those checks override the
     * selection, and reordering the blocks would let a selection re-enable them. Dla1 is never
     * switched on in this method, only switched off for users whose type is not 1.
     */
    public void habilitarDisparos() {
        int filaAreas = view.getTableAreas().getSelectedRow();
        int filaEsquemas = view.getTableEsquemas().getSelectedRow();
        if (filaAreas < 0) {
            view.getDla2button().setEnabled(false);
            view.getDla3button().setEnabled(false);
            view.getDle1button().setEnabled(false);
        } else {
            view.getDla2button().setEnabled(true);
            view.getDla3button().setEnabled(true);
            view.getDle1button().setEnabled(true);
        }
        if (filaEsquemas < 0) {
            view.getDle2button().setEnabled(false);
            view.getDle3button().setEnabled(false);
        } else {
            view.getDle2button().setEnabled(true);
            view.getDle3button().setEnabled(true);
        }
        // Example: a user whose type is 2 with an area selected ends with Dla1 and Dla3 off, even
        // though the block above switched Dla3 on.
        if(usuarioActual.getTipo() != 1){
            view.getDla1button().setEnabled(false);
            view.getDla3button().setEnabled(false);
        }
        if (filaAreas > -1) {
            String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaAreas, 0);
            Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);
            // An access level below ESCRITURA on the selected area disables these buttons even
            // though a row is selected.
            if(managerUsuarioActual.calcularNivelAcceso(areaSeleccionada) < Area.ESCRITURA){
                view.getDle1button().setEnabled(false);
                view.getDle3button().setEnabled(false);
                view.getDla2button().setEnabled(false);
            }            
        }        
    }

    /**
     * Areas go first because actualizarTablaEsquemas reads the area selection that
     * actualizarTablaAreas has just restored.
     */
    public void actualizarTablas() {
        actualizarTablaAreas();
        actualizarTablaEsquemas();
    }

    public void actualizarTablaEsquemas() {

        int selectedRow = view.getTableEsquemas().getSelectedRow();
        
        int filaSeleccionada = view.getTableAreas().getSelectedRow();
        
        // The raw TreeSet orders schemas by their natural ordering, and two schemas that compare
        // as equal appear only once. With no area selected the set stays empty, so the schemas
        // table is cleared.
        SortedSet listadoEsquemas = new TreeSet();

        if (filaSeleccionada > -1) {
            String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaSeleccionada, 0);
            Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);
            listadoEsquemas.addAll(areaSeleccionada.getEsquemas());
        }

        ModeloLocalizarEsquemas modelo1 = new ModeloLocalizarEsquemas(listadoEsquemas);

        view.getTableEsquemas().setModel(modelo1);

        // Keeps the previous row index but clamps it to the new last row. Example: row 5 was
        // selected and the new table has 3 rows, so row 2 is selected. The result is -1 when
        // nothing was selected before or the table is empty.
        selectedRow = Math.min(view.getTableEsquemas().getRowCount()-1, selectedRow);
        view.getTableEsquemas().getSelectionModel().setSelectionInterval(selectedRow, selectedRow);        
        
    }

    /**
     * Rebuilds the areas table with only the areas where the user's access level is at least
     * LECTURA.
     */
    private void actualizarTablaAreas() {
        
        int selectedRow = view.getTableAreas().getSelectedRow();
        
        // Starts from every area name and drops the ones the current user may not read. The result
        // is handed to ModeloLocalizarAreas in the order the sorted set returns it.
        SortedSet listadoAreas = managerAreas.listarNombresAreas();  
        ArrayList<String> listadoAreasArray = new ArrayList();
        listadoAreasArray.addAll(listadoAreas);
        
        // Quitar las áreas que no tengan derechos suficientes  
        for (int i=listadoAreasArray.size()-1; i >= 0; i--) {            
            // The loop runs from the end of the list so that remove(i) shifts only entries already
            // checked. Example: with [A, B, C], removing index 2 and then index 1 still visits
            // every name once.
            Area area = managerAreas.obtenerAreaPorNombre(listadoAreasArray.get(i));
            if(managerUsuarioActual.calcularNivelAcceso(area) < Area.LECTURA){
                listadoAreasArray.remove(i);
            }
        }
    
        ModeloLocalizarAreas modelo = new ModeloLocalizarAreas(listadoAreasArray);

        view.getTableAreas().setModel(modelo);

        // Same clamping as for the schemas table: the previous row survives if it still exists,
        // otherwise the last row is selected.
        selectedRow = Math.min(view.getTableAreas().getRowCount()-1, selectedRow);
        view.getTableAreas().getSelectionModel().setSelectionInterval(selectedRow, selectedRow);            

    }
    
    // Cerrar la vista y volver a la interfaz anterior
    public void cerrarVentana() {
        //Activar la ventana previa
        view.getPreviousWindow().setEnabled(true);
        // The previous window is re-enabled before this one is disposed, because each editor
        // opened from here disables the window that opened it.
        view.dispose();
        // Actualizar el localizador y guardar las áreas
        EditorEstructurasController eecontroller = EditorEstructurasController.getInstance();
        // The structures editor's tree is rebuilt because areas and schemas may have changed while
        // this window was open.
        eecontroller.actualizarArbolLAE();
        // In this controller, closing the window is the only place guardarAreas is called, so area
        // and schema changes made here are passed to it at this point.
        managerAreas.guardarAreas();
    }

    // Disparador Modificar (DLAE1)
    public void modificarArea() {

        // Needs a selected area row, since getValueAt with row -1 fails. habilitarDisparos keeps
        // Dla2 switched off when no row is selected.
        int filaSeleccionada = view.getTableAreas().getSelectedRow();
        
        String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaSeleccionada, 0);        
        
        Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);
    
        // The area editor gets this view as its owner and the MODIFICAR mode, and it edits the
        // Area object held by ManagerAreas directly.
        EditorAreas ea = new EditorAreas(view, areaSeleccionada, EditorAreasController.MODIFICAR);
        
        ea.setVisible(true);
        ea.setAlwaysOnTop(true);
        ea.setEnabled(true);
        
        // The locator is disabled while the editor is open, so input can only go to the editor.
        view.setEnabled(false);
        
    }
    
    // Disparador Nueva (DLAE1)
    public void nuevaArea() {
        
        // Picks the first free name in the series Area, Area2, Area3 and so on. Example: if "Area"
        // and "Area2" exist, the loop runs twice and the name is "Area3".
        int i = 2;
        String nombre = "Area";
        
        while(managerAreas.existeNombreArea(nombre)){
            nombre = "Area"+i;
            i++;
        }
        
        // The area is created before the editor opens, and the editor is opened in NUEVA mode on
        // that object.
        Area nueva = managerAreas.nuevaArea(nombre);
        
        EditorAreas ea = new EditorAreas(view, nueva, EditorAreasController.NUEVA);
        
        ea.setVisible(true);
        ea.setAlwaysOnTop(true);
        ea.setEnabled(true);
        
        view.setEnabled(false);
        
    }
    
    // Disparador Eliminar (DLAE1)
    public void eliminarArea() {
        
        // Needs a selected area row; the delete is only asked for when the lookup by that name
        // finds an area.
        int filaSeleccionada = view.getTableAreas().getSelectedRow();
        
        String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaSeleccionada, 0);        
        
        Area area = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);            
        
        if (area != null) {
            
            int opcion = JOptionPane.showConfirmDialog(view,
                    "¿Eliminar el área "+area.getNombre()+" ?\n" +
                            "Importante: Se borrarán todas las estructuras del área. Posteriormente no será posible deshacer esta operación",
                    "Eliminar", JOptionPane.YES_NO_OPTION);

            // Any answer other than yes leaves everything unchanged.
            if (opcion == JOptionPane.YES_OPTION) {
                // The Area object is kept after it is removed from the manager, so its list of
                // structures can still be walked and each structure deleted through
                // ManagerEstructuras.
                managerAreas.eliminarAreaPorID(area.getId());
                // Borrar todas las estructuras del área
                ManagerEstructuras managerEstructuras = ManagerEstructuras.getInstance();
                for(Estructura e: area.getEstructuras()){
                    managerEstructuras.eliminar(e);
                }
                // actualizar la tabla
                actualizarTablas(); 
            }

        }        
        
    }    
    
    // Disparador Nuevo (DLAE2)
    public void nuevoEsquema() {
        
        // Needs a selected area row; the new schema belongs to that area.
        int filaSeleccionada = view.getTableAreas().getSelectedRow();
        
        String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaSeleccionada, 0);        
        
        Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);
        
        //Generar el nombre del nuevo esquema
        int i = 2;
        String nombre = "Esquema";
        // Verificar que el nombre no exista ya en el área
        boolean existe = true;
        // Each pass scans every schema of the area and tries the next name until none matches.
        // Names only need to be unique within this area. Example: with "Esquema" and "Esquema2"
        // present, the name is "Esquema3".
        while(existe){
            existe = false;
            for(Esquema esquema : areaSeleccionada.getEsquemas()){
                if(esquema.getNombre().equals(nombre)){
                    existe = true;
                }
            }
            if(existe){
                nombre = "Esquema"+i;
                i++;
            }        
        }
        
        // Crear un nuevo esquema con el nombre seleccionado
        Esquema esquema;
        // The schema is added to the area's own list before the editor opens, so it is already
        // part of the area while it is being edited.
        esquema = new Esquema(nombre, areaSeleccionada.getId());
        
        // Agregar el esquema al área
        areaSeleccionada.getEsquemas().add(esquema);
        
        // Abrir la ventana modificar propiedades del esquema
        EditorEsquemas ee = new EditorEsquemas(view, esquema, EditorEsquemasController.NUEVA);
        
        ee.setVisible(true);
        ee.setAlwaysOnTop(true);
        ee.setEnabled(true);
        
        // Disabled for the same reason as in modificarArea: the schema editor takes the input
        // until it closes.
        view.setEnabled(false);
        
    }
    
    // Disparador Modificar (DLAE2)
    public void modificarEsquema() {
        
        int filaSeleccionada = view.getTableAreas().getSelectedRow();
        
        String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaSeleccionada, 0);        
        
        Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);
        
        // The same variable is reused for the row of the schemas table, so both an area row and a
        // schema row must be selected.
        filaSeleccionada = view.getTableEsquemas().getSelectedRow();
        
        String nombreEsquemaSeleccionado = (String) view.getTableEsquemas().getValueAt(filaSeleccionada, 0);        

        Esquema esquemaSeleccionado = null;
        
        // Buscar el esquema seleccinado
        for(Esquema e : areaSeleccionada.getEsquemas()){        
            // Schemas are matched by name inside the selected area. If two share a name, the last
            // one in the list is picked.
            if(e.getNombre().equals(nombreEsquemaSeleccionado)){
                esquemaSeleccionado = e;
            }
        }

        // Abrir la ventana modificar propiedades del esquema
        EditorEsquemas ee = new EditorEsquemas(view, esquemaSeleccionado, EditorEsquemasController.MODIFICAR);
        
        ee.setVisible(true);
        ee.setAlwaysOnTop(true);
        ee.setEnabled(true);
        
        view.setEnabled(false);        
        
    }
    
    // Disparador Eliminar (DLAE2)
    public void eliminarEsquema() {
        
        int filaSeleccionada = view.getTableAreas().getSelectedRow();
        
        String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaSeleccionada, 0);        
        
        Area area = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);     
        
        filaSeleccionada = view.getTableEsquemas().getSelectedRow();
        
        String nombreEsquemaSeleccionado = (String) view.getTableEsquemas().getValueAt(filaSeleccionada, 0);        

        Esquema esquema = null;
        
        for(Esquema e : area.getEsquemas()){        
            if(e.getNombre().equals(nombreEsquemaSeleccionado)){
                esquema = e;
            }
        }
        
        if (area != null) {
            
            // A yes removes only the schema from the area's list; unlike eliminarArea, no
            // structures are deleted here.
            int opcion = JOptionPane.showConfirmDialog(view,
                    "¿Eliminar el esquema "+esquema.getNombre()+" del área "+area.getNombre()+" ?",
                    "Eliminar", JOptionPane.YES_NO_OPTION);

            if (opcion == JOptionPane.YES_OPTION) {
                
                // Removes the matched schema object from the area's list, then both tables are
                // rebuilt and the schemas table loses that row.
                area.getEsquemas().remove(esquema);

                // actualizar la tabla
                actualizarTablas();
                
            }

        }
        
    }
    
    private void actualizarBarraEstado(){
        // barra de estado        
        ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();        
        // Shows the current user's name and the groups text from ManagerUsuarioActual in the two
        // status labels.
        view.getLblUsuario().setText("Usuario: "+mua.obtenerUsuarioActual().getNombreUsuario());
        view.getLblGrupos().setText("Grupos: "+mua.textoGruposBarraEstado());        
    }
    
}
