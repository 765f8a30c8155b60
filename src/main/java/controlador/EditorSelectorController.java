/*
 * Drives the dialog that builds a selector for a derived composite component from three tables.
 * The top table lists the composite's current components. The bottom table lists components of its
 * origin composite that it does not contain. The right table holds the chosen components, each
 * with an expression. inicializar must run first: it picks the composite from the row selected in
 * the derived-structure editor and fills the lists. Moving rows between the tables keeps the
 * right-hand lists and origenComponente aligned by index. guardarModificaciones then turns the
 * right table into the composite's selector, or removes the selector.
 */
package controlador;

import java.util.ArrayList;

import modelo.Componente;
import modelo.ComponenteCompuesta;
import modelo.ComponenteLinea;
import modelo.Estructura;
import modelo.Linea;
import modelo.Selector;
import modelo.SelectorLinea;

import utils.ManagerComponentes;
import utils.ManagerUsuarioActual;
import utils.tablemodels.ModeloEditorSelectorComponentesInsertadas;
import utils.tablemodels.ModeloEditorSelectorComponentesNoInsertadas;
import utils.tablemodels.ModeloEditorSelectorComponentesSelector;

import vista.EditorSelector;

/**
 * Single shared instance obtained through getInstance; its fields persist between dialogs and
 * inicializar resets them.
 */
public class EditorSelectorController {
	private EditorSelector view;	
	private Estructura estructuraAbierta;
	/**
	 * Composite whose selector is being edited; set by inicializar, which leaves it unchanged when
	 * no row is selected in the derived-structure editor.
	 */
	private ComponenteCompuesta subestructuraDerivadaSeleccionada;
	private ArrayList<Componente> componentesTablaSuperior;
	private ArrayList<Componente> componentesTablaInferior;
	private ArrayList<Componente> componentesTablaDerecha;
	/**
	 * One expression per row of componentesTablaDerecha, at the same index; rows added from the
	 * other tables start with an empty string.
	 */
	private ArrayList<String> expresionesTablaDerecha;
	/**
	 * For each right-table row, the table the component returns to when removed;
	 * borrarDeTablaDerecha reads it by row index, so it must stay aligned with the right-table
	 * lists.
	 */
	private ArrayList<Integer> origenComponente;
	
	private static EditorSelectorController INSTANCE = null;

	/**
	 * Codes stored in origenComponente; comparisons unbox the Integer, so the values decide, not
	 * identity.
	 */
	private static int TABLA_SUPERIOR = 0;
	private static int TABLA_INFERIOR = 1;

	/**
	 * Edits counted since inicializar set it to zero; adds, removals and expression changes all
	 * raise it, so adding and then removing the same row leaves 2 and the button stays enabled.
	 */
	private int numeroModificaciones;
	
	/**
	 * Enables the des02 button once at least one edit has been counted.
	 */
	public void actualizarHabilitacionDisparos(){
		//Deshabilitar o habilitar el botón según haya modificaciones:
		if(numeroModificaciones==0){
			view.getDes02button().setEnabled(false);
		} else {
			view.getDes02button().setEnabled(true);
		}
	}
	
	/**
	 * Replacing the model clears the selection, so the selected row is read first and restored. If
	 * that row no longer exists, for example row 2 of three after one row is removed, row 1 is
	 * selected instead. An empty table gets no selection.
	 */
	private void actualizarTablaDerecha(){
		int selected = view.getDerechaTable().getSelectedRow();
		view.getDerechaTable().setModel(new ModeloEditorSelectorComponentesSelector(componentesTablaDerecha, expresionesTablaDerecha));
		if (selected >= 0 && view.getDerechaTable().getRowCount() > 0) {
			if (selected < view.getDerechaTable().getRowCount()){
				view.getDerechaTable().setRowSelectionInterval(selected, selected);
			} else if (selected - 1 >= 0){
				view.getDerechaTable().setRowSelectionInterval(selected - 1, selected - 1);
			}
		}
	}
	
	/**
	 * Refreshes the derived-structure editor so that a created or removed selector shows there.
	 */
	private void actualizarTablaEditorEstructuraDerivada(){
		EditorEstructuraDerivadaController eedController = EditorEstructuraDerivadaController.getInstance();
		eedController.actualizarTabla();
		
	}
	
	/**
	 * Same selection-preserving refresh as actualizarTablaDerecha, applied to the bottom table.
	 */
	private void actualizarTablaInferior(){
		int selected = view.getInferiorTable().getSelectedRow();
		view.getInferiorTable().setModel(new ModeloEditorSelectorComponentesNoInsertadas(componentesTablaInferior));
		if (selected >= 0 && view.getInferiorTable().getRowCount() > 0) {
			if (selected < view.getInferiorTable().getRowCount()){
				view.getInferiorTable().setRowSelectionInterval(selected, selected);
			} else if (selected - 1 >= 0){
				view.getInferiorTable().setRowSelectionInterval(selected - 1, selected - 1);
			}
		}
	
	}
	
	public void actualizarTablas(){
		actualizarTablaSuperior();
		actualizarTablaInferior();
		actualizarTablaDerecha();
		
	}
	
	/**
	 * Same selection-preserving refresh, applied to the top table; it also prints the previous
	 * selection index to standard output.
	 */
	private void actualizarTablaSuperior(){
		int selected = view.getSuperiorTable().getSelectedRow();
		System.out.println(selected + "");
		view.getSuperiorTable().setModel(new ModeloEditorSelectorComponentesInsertadas(componentesTablaSuperior));
		if (selected >= 0 && view.getSuperiorTable().getRowCount() > 0) {
			if (selected < view.getSuperiorTable().getRowCount()){
				view.getSuperiorTable().setRowSelectionInterval(selected, selected);
			} else if (selected - 1 >= 0){
				view.getSuperiorTable().setRowSelectionInterval(selected - 1, selected - 1);
			}
		}
	}
	
	/**
	 * Moves the selected bottom-table component to the end of the right table with an empty
	 * expression and records TABLA_INFERIOR as its origin; with no selection it does nothing.
	 */
	public void agregarDeTablaInferior(){
		int filaSeleccionada = view.getInferiorTable().getSelectedRow();
		
		if(filaSeleccionada == -1){
			return;
		}
		
		Componente componenteSeleccionada = componentesTablaInferior.get(filaSeleccionada);
		// Removal comes after the read so the row index still points at the chosen component.
		componentesTablaInferior.remove(filaSeleccionada);
		componentesTablaDerecha.add(componenteSeleccionada);
		expresionesTablaDerecha.add("");
		origenComponente.add(TABLA_INFERIOR);
		
		numeroModificaciones++;
		actualizarHabilitacionDisparos();
		actualizarTablaInferior();
		actualizarTablaDerecha();
		// Also counts the change on the controller of the window that opened this dialog.
		int modif = view.getPreviousWindow().getController().getNumeroModificaciones();
		view.getPreviousWindow().getController().setNumeroModificaciones(modif+1);
	}

	/**
	 * Mirror of agregarDeTablaInferior for the top table, recording TABLA_SUPERIOR as the origin.
	 */
	public void agregarDeTablaSuperior(){
		int filaSeleccionada = view.getSuperiorTable().getSelectedRow();
		
		if(filaSeleccionada == -1){
			return;
		}
		
		Componente componenteSeleccionada = componentesTablaSuperior.get(filaSeleccionada);
		componentesTablaSuperior.remove(filaSeleccionada);
		componentesTablaDerecha.add(componenteSeleccionada);
		expresionesTablaDerecha.add("");
		origenComponente.add(TABLA_SUPERIOR);
		
		numeroModificaciones++;
		actualizarHabilitacionDisparos();
		actualizarTablaDerecha();
		actualizarTablaSuperior();
		int modif = view.getPreviousWindow().getController().getNumeroModificaciones();
		view.getPreviousWindow().getController().setNumeroModificaciones(modif+1);
	}
	
	/**
	 * Returns the selected right-table component to the table it came from and drops its
	 * expression and origin entry.
	 */
	public void borrarDeTablaDerecha(){
		int filaSeleccionada = view.getDerechaTable().getSelectedRow();
		
		if(filaSeleccionada == -1){
			return;
		}
		
		Componente componenteSeleccionada = componentesTablaDerecha.get(filaSeleccionada);
		componentesTablaDerecha.remove(filaSeleccionada);
		
		//Vuelvo a añadir la componente a la tabla de donde la habíamos cogido:
		if(origenComponente.get(filaSeleccionada)==TABLA_SUPERIOR){
			componentesTablaSuperior.add(componenteSeleccionada);
			actualizarTablaSuperior();
		} else {
			componentesTablaInferior.add(componenteSeleccionada);
			actualizarTablaInferior();
		}
		
		
		origenComponente.remove(filaSeleccionada);
		expresionesTablaDerecha.remove(filaSeleccionada);

		numeroModificaciones++;
		actualizarHabilitacionDisparos();
		actualizarTablaDerecha();
		int modif = view.getPreviousWindow().getController().getNumeroModificaciones();
		view.getPreviousWindow().getController().setNumeroModificaciones(modif+1);

	}
	
	/**
	 * Looks up the origin composite in the component manager by the selected composite's origin id
	 * and clones it. It then deletes from the clone every component whose id matches the origin of
	 * one of the selected composite's components. What remains are the origin's components not yet
	 * in the derived composite. If cloning throws, the stack trace is printed and null is
	 * returned.
	 */
	public ComponenteCompuesta buscarComponentesNoInsertadas(){
		
		
		ManagerComponentes managerComponentes = ManagerComponentes.getInstance();
		managerComponentes.actualizar();
		String idComponenteOrigen = subestructuraDerivadaSeleccionada.getIdComponenteOrigen();
		
		ComponenteCompuesta componenteOriginal = (ComponenteCompuesta) managerComponentes.getComponentes().get(idComponenteOrigen);
		ComponenteCompuesta componenteOriginalClonada = null;
		
		try {
			componenteOriginalClonada = (ComponenteCompuesta) componenteOriginal.clone();
		
			for(int i=0; i<subestructuraDerivadaSeleccionada.getComponentes().size(); i++){
				Componente compoSDS = subestructuraDerivadaSeleccionada.getComponentes().get(i);
				String idCompoOriginal = compoSDS.getIdComponenteOrigen();
				Componente compoOrigen = managerComponentes.getComponentes().get(idCompoOriginal);
				
				for(int j=0; j<componenteOriginalClonada.getComponentes().size(); j++){
					
					Componente compoCOC = componenteOriginalClonada.getComponentes().get(j);
					
					if(compoCOC.getId().equals(compoOrigen.getId())){
						componenteOriginalClonada.eliminarComponente(j);
					}
					
				}	
			}
			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		return componenteOriginalClonada;
	
	}
	
	public void cerrarVentana(){
		view.getPreviousWindow().setEnabled(true);
		view.dispose();
	}
	
	/**
	 * Replaces the composite's selector with one built from the right table. The selector gets the
	 * component ids in row order, the expression list, a header line and one line per component.
	 * Every line sits one nesting level deeper than the selector's composite.
	 */
	public void crearSelector(){
		Selector selector = new Selector(subestructuraDerivadaSeleccionada);
		subestructuraDerivadaSeleccionada.setSelector(selector);
		selector.setComponentesID(new ArrayList<String>());
		
		for(int i=0; i < componentesTablaDerecha.size(); i++){
			selector.getComponentesID().add(componentesTablaDerecha.get(i).getId());
		}
		
		selector.setExpresiones(expresionesTablaDerecha);
		
		//Creación de la cabecera del selector
		//anidamiento subselector + 1.
		SelectorLinea cabecera = new SelectorLinea(selector, selector.getCcSelector().getAnidamiento()+1);
		cabecera.setInicioSelector(true);
		selector.getLineas().add(cabecera);
		
		//Creación de cada componente del selector con sus correspondientes características
		for(int i=0; i<componentesTablaDerecha.size(); i++){
			
			SelectorLinea linea = new SelectorLinea(selector, selector.getCcSelector().getAnidamiento()+1);
			
			// The first line opens the parenthesis and the last closes it without a comma; middle
			// lines get commas. With three rows this gives: parenthesis plus comma, comma, closing
			// parenthesis. With one row, the last-row rule runs after the first-row rule, giving
			// both parentheses and no comma.
			if(i==0){
				linea.setParentesisInicio(true);
				linea.setComa(true);
			}
			
			if(i==componentesTablaDerecha.size()-1){
				linea.setParentesisFin(true);
				linea.setComa(false);
			}
			
			if(i!=0 && i!=componentesTablaDerecha.size()-1) linea.setComa(true);
			
			// Line text is the name, a space and the expression, so a row with an empty expression
			// ends in a space.
			linea.setContenido(componentesTablaDerecha.get(i).getNombre() + " " + expresionesTablaDerecha.get(i));
			selector.getLineas().add(linea);
		}
		
		//Refresco la tabla de estructura derivada para reflejar el cambio.
		actualizarTablaEditorEstructuraDerivada();
		
	}
	
	public void eliminarSelector(){
		subestructuraDerivadaSeleccionada.setSelector(null);
		actualizarTablaEditorEstructuraDerivada();
	}
	
	/**
	 * An empty right table removes the selector instead of creating one with no components.
	 */
	public void guardarModificaciones(){
		if(componentesTablaDerecha.isEmpty()) {
			eliminarSelector();
		} else {
			crearSelector();
		}
	}
	
	/**
	 * Order matters here. The view and open structure must be set before actualizarBarraEstado
	 * reads them. The composite must be chosen before the lists are loaded from it.
	 */
	public void inicializar(EditorSelector editorSelector){
		view = editorSelector;
		EditorEstructurasController eecontroller = EditorEstructurasController.getInstance();
		EditorEstructuraDerivadaController edcontroller = EditorEstructuraDerivadaController.getInstance();

		
		//Almaceno la estructura que estoy editando:
		estructuraAbierta = eecontroller.getVisualizacion().getEstructura();
		
		actualizarBarraEstado();
		//Almaceno la componente a la que se le insertará el selector:
		int filaSeleccionada = edcontroller.getView().getEedTable().getSelectedRow();
		if(filaSeleccionada!=-1){
		Linea lineaSeleccionada = edcontroller.getEstructuraDerivada().getLineas().get(filaSeleccionada);
			// Exact class comparison, so a subclass of SelectorLinea would take the
			// ComponenteLinea branch.
			if(lineaSeleccionada.getClass()==SelectorLinea.class){
				//Si el que teníamos seleccionado es una línea de selector
				//Accedemos al subselector y la correspondiente subestructura derivada a la que estoy insertando este selector.
				SelectorLinea sl = (SelectorLinea) lineaSeleccionada;
				subestructuraDerivadaSeleccionada = sl.getSelector().getCcSelector();
			} else {
				//Si teníamos como componente seleccionada una componentelinea, la componente asociada a esa linea.
				ComponenteLinea cl = (ComponenteLinea) lineaSeleccionada; 
				Componente componenteAuxiliar = cl.getComponente();
				
				//Subo por los padres mientras el abuelo exista y sea derivado:
				while((componenteAuxiliar.getParent().getParent() != null) && componenteAuxiliar.getParent().getParent().getDerivada()){
					componenteAuxiliar = componenteAuxiliar.getParent();
				}
				
				subestructuraDerivadaSeleccionada = (ComponenteCompuesta) componenteAuxiliar;
			}
		} 
		
		//Inicialización de variables:
		origenComponente = new ArrayList<Integer>();
		numeroModificaciones=0;
		//Cargo las componentes de las tablas superior e inferior:
		componentesTablaSuperior = (ArrayList<Componente>) subestructuraDerivadaSeleccionada.getComponentes().clone();
		ComponenteCompuesta componentesNoInsertadas = buscarComponentesNoInsertadas();
		componentesTablaInferior = (ArrayList<Componente>) componentesNoInsertadas.getComponentes().clone();
		componentesTablaDerecha = new ArrayList<Componente>();
		expresionesTablaDerecha = new ArrayList<String>();
		
		//Si ya tiene selector, inicializo la tabla derecha con las componentes que dicho selector poseía
		//y se las eliminamos a las tablas superior e inferior para que sea coherente.
		if(subestructuraDerivadaSeleccionada.getSelector() != null){
			Selector selector = subestructuraDerivadaSeleccionada.getSelector();
			
			ManagerComponentes mc = ManagerComponentes.getInstance();
			
			//Añado las componentes identificadas por el id del selector a la derecha
			for(int k=0; k<selector.getComponentesID().size(); k++){
				Componente c = mc.getComponentes().get(selector.getComponentesID().get(k));
				// Ids the manager no longer knows are skipped with their expression, so the right
				// table can be shorter than the selector's id list but each row keeps its own.
				if(c!=null){
					componentesTablaDerecha.add(c);
					expresionesTablaDerecha.add(selector.getExpresiones().get(k));
				}
			}
			
			
			// Each right component is removed by id from the top and bottom lists. The loops walk
			// backwards so removals don't shift indices not yet visited. One origin entry is
			// appended per match, in right-table order.
			for(int i=0; i<componentesTablaDerecha.size(); i++){
				for(int j=componentesTablaSuperior.size()-1; j>=0 ; j--){
					if(componentesTablaDerecha.get(i).getId().equals(componentesTablaSuperior.get(j).getId())){
						componentesTablaSuperior.remove(j);
						origenComponente.add(TABLA_SUPERIOR);
					}
				}
				for(int j=componentesTablaInferior.size()-1; j>=0; j--){
					if(componentesTablaDerecha.get(i).getId().equals(componentesTablaInferior.get(j).getId())){
						componentesTablaInferior.remove(j);
						origenComponente.add(TABLA_INFERIOR);
					}
				}
			}	
		}
		
		//Actualizo las tablas:
		actualizarTablas();
	}
	
	private void actualizarBarraEstado(){
		view.getEstructuraLabel().setText("Estructura: " + estructuraAbierta.getNombre());
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		view.getUsuarioLabel().setText("Usuario: " + mua.obtenerUsuarioActual().getNombreUsuario());
		view.getGrupoLabel().setText("Grupos: " + mua.textoGruposBarraEstado());
	}

	/**
	 * Replaces the expression in the given row; unlike adding or removing a row, it does not raise
	 * the opening window's counter.
	 */
	public void modificarExpresión(String nuevoValor, int rowIndex){
		expresionesTablaDerecha.set(rowIndex, nuevoValor);
		numeroModificaciones++;
		actualizarHabilitacionDisparos();
		actualizarTablaDerecha();
	}
	
	
	private EditorSelectorController() {}

	/**
	 * Synchronized, with its own null check, so callers racing past the check in getInstance still
	 * create only one instance.
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EditorSelectorController();
		}
	}
	
	public static EditorSelectorController getInstance(){
		if(INSTANCE==null) createInstance();
		return INSTANCE;
	}
}
