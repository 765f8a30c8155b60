/*
 * Drives the window in which a derived structure is assembled from components of other structures.
 * inicializar reads the structure and row selected in the structures editor. It then works either
 * on a clone of the existing derived component above that row or on a new empty root.
 * agregarComponente copies a component picked in the tree, together with just enough of its
 * ancestor chain, into that working root, and eliminarComponente removes rows; each change is
 * counted in numeroModificaciones. insertarEstructuraDerivada hands the result to an add or modify
 * command, and cerrarVentana refreshes the structures editor and returns control to the previous
 * window.
 */
package controlador;

import controlador.undo.AgregarEstructuraDerivadaCommand;
import controlador.undo.ModificarEstructuraDerivadaCommand;

import java.util.SortedSet;

import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import modelo.Area;
import modelo.Componente;
import modelo.ComponenteCompuesta;
import modelo.ComponenteElemental;
import modelo.ComponenteLinea;
import modelo.Estructura;
import modelo.Linea;
import modelo.SelectorLinea;

import utils.ColaComandos;
import utils.ManagerAreas;
import utils.ManagerUsuarioActual;
import utils.tablemodels.ModeloEditorEstructuraDerivada;

import vista.EditorEstructuraDerivada;
import vista.EditorSelector;

public class EditorEstructuraDerivadaController {

	/**
	 * Set by inicializar before anything else, since every refresh reads its table, tree, buttons
	 * and labels.
	 */
	private EditorEstructuraDerivada view;
	/**
	 * Structure shown in the structures editor when this window opened; its own subtree is left
	 * out of the source tree.
	 */
	private Estructura estructuraAbierta = null;
	/**
	 * Working root whose lines fill the table; every add and remove acts on it.
	 */
	private ComponenteCompuesta estructuraDerivada = null;
	/**
	 * Only set when editing an existing derived component; modificarEstructuraDerivada uses it to
	 * find where the edited copy goes.
	 */
	private ComponenteCompuesta estructuraDerivadaOriginal = null;
	private static EditorEstructuraDerivadaController INSTANCE = null;
	/**
	 * Lazily creates the single instance; getInstance enters this synchronized method only while
	 * none exists, and the null check is repeated inside it.
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EditorEstructuraDerivadaController();
		}
	}
	public static EditorEstructuraDerivadaController getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}
	/**
	 * Chooses between the add command and the modify command when the result is inserted, and
	 * between the two refresh paths in cerrarVentana.
	 */
	private Boolean esNuevaEstructura = true;
	/**
	 * Reset to zero by inicializar and raised by each add or remove. A value of zero makes
	 * insertarEstructuraDerivada do nothing for an existing derived structure.
	 */
	private int numeroModificaciones;

	private EditorEstructuraDerivadaController() {
	}

	/**
	 * Opens the selector dialog owned by this view and disables the editor while it is shown; this
	 * method does not re-enable it.
	 */
	public void abrirEditorSelector() {
		EditorSelector es = new EditorSelector(view);
		es.setVisible(true);
		es.setAlwaysOnTop(true);
		es.setEnabled(true);
		view.setEnabled(false);
	}

	/**
	 * Builds the tree Areas > area > structure subtrees. It includes only areas where the current
	 * user's access level is at least LECTURA, and leaves out the open structure itself.
	 * `estructuraAbierta` must be set before this is called.
	 */
	public void actualizarArbolLAEC() {

		DefaultMutableTreeNode areas = new DefaultMutableTreeNode("Areas");
		ManagerAreas managerAreas = ManagerAreas.getInstance();
		ManagerUsuarioActual managerUsuarioActual = ManagerUsuarioActual.getInstance();
		SortedSet<Area> areasObjetos = managerAreas.obtenerAreas();
		for (Area a : areasObjetos) {
			int permiso = managerUsuarioActual.calcularNivelAcceso(a);
			if (permiso >= Area.LECTURA) {
				DefaultMutableTreeNode area = new DefaultMutableTreeNode(a);
				for (Estructura e : a.getEstructuras()) {
					if (!e.getId().equals(this.estructuraAbierta.getId())) {
						area.add(e.getRaiz().obtenerSubArbol());
					}
				}
				areas.add(area);
			}
		}
		DefaultTreeModel modelo1 = new DefaultTreeModel(areas);
		this.view.getLaecTree().setModel(modelo1);
		// getRowCount is read again on each pass, so rows revealed by expanding a node are
		// expanded too, and the whole tree ends up open.
		for (int i = 0; i < view.getLaecTree().getRowCount(); i++) {
			view.getLaecTree().expandRow(i);
		}
	}
	/**
	 * Enables deed1 and deed3 only for component rows whose parent is derived. Selector rows
	 * enable deed3 alone, and deed3 keeps its last state when nothing is selected.
	 */
	public void actualizarHabilitacionDisparos() {
		int filaSeleccionada = view.getEedTable().getSelectedRow();
		if (filaSeleccionada == -1) {
			view.getDeed1button().setEnabled(false);
		} else {
			// Table rows index getLineas() of the working root one to one, so the selected row is
			// the line itself.
			Linea l = this.estructuraDerivada.getLineas().get(filaSeleccionada);
			if (l.getClass() == SelectorLinea.class) {
				view.getDeed1button().setEnabled(false);
				view.getDeed3button().setEnabled(true);
			} else {
				ComponenteLinea cl = (ComponenteLinea) l;
				Componente componenteSeleccionada = cl.getComponente();
				// The working root has no parent, so its own rows leave both buttons off.
				if (componenteSeleccionada.getParent() != null) {
					if (componenteSeleccionada.getParent().getDerivada()) {
						view.getDeed1button().setEnabled(true);
						view.getDeed3button().setEnabled(true);
					} else {
						view.getDeed1button().setEnabled(false);
						view.getDeed3button().setEnabled(false);
					}
				} else {
					view.getDeed1button().setEnabled(false);
					view.getDeed3button().setEnabled(false);
				}
			}
		}
		// deed4 is switched on once anything has changed and is never switched off here.
		if (this.numeroModificaciones > 0) {
			this.view.getDeed4button().setEnabled(true);
		}
	}
	/**
	 * Rebuilds the model from the working root and keeps the previous selection, clamped to the
	 * last row. For example, row 4 selected in a 5-row table that shrinks to 4 rows becomes row 3.
	 */
	public void actualizarTabla() {
		int selectedRow = this.view.getEedTable().getSelectedRow();
		ModeloEditorEstructuraDerivada modelo = new ModeloEditorEstructuraDerivada(this.estructuraDerivada);
		this.view.getEedTable().setModel(modelo);
		ListSelectionModel selectionModel = this.view.getEedTable().getSelectionModel();
		if (this.view.getEedTable().getRowCount() <= selectedRow) {
			selectedRow = this.view.getEedTable().getRowCount() - 1;
		}
		selectionModel.setSelectionInterval(selectedRow, selectedRow);
		this.view.getEedTable().setSelectionModel(selectionModel);
	}
	/**
	 * The path runs Areas > area > structure root > ...; fewer than 3 nodes means the root label
	 * or an area was clicked, not a component.
	 */
	public void agregarComponente(TreePath selPath) {
		if(selPath.getPathCount() < 3) {
			return;
		}
		numeroModificaciones++;
		Componente componenteSeleccionada = buscarComponente(selPath);
		System.out.println("--Componete Seleccionada: "+componenteSeleccionada.getNombre());
		// Climbs to the root of the selected component's source structure, so its copy can be
		// looked up among the working root's children.
		Componente parentComponenteSeleccionada = componenteSeleccionada;
		while (parentComponenteSeleccionada.getParent() != null) {
			parentComponenteSeleccionada = parentComponenteSeleccionada.getParent();
		}
		Componente ultimaCompoEnCamino = null;
		Boolean flagContenida = false;

		// Looks for a top-level child derived from that source root; if several match, the last
		// one wins.
		for (int i = 0; i < this.estructuraDerivada.getComponentes().size(); i++) {
			if (this.estructuraDerivada.getComponentes().get(i).getIdComponenteOrigen()
					.equals(parentComponenteSeleccionada.getId())) {
				flagContenida = true;
				ultimaCompoEnCamino = this.estructuraDerivada.getComponentes().get(i);
			}
		}
		if (flagContenida) {
			// Descends through already-copied nodes along the clicked path. If the deepest one
			// already derives from the clicked component, nothing is added, although the counter
			// was already raised.
			ultimaCompoEnCamino = buscarUltimaComponenteEnCamino(selPath, ultimaCompoEnCamino);
			if (!ultimaCompoEnCamino.getIdComponenteOrigen().equals(componenteSeleccionada.getId())) {
				// Copies only the part of the chain below the deepest existing copy, and appends
				// it as that copy's last child.
				Componente derivacion = derivarCaminoDesdeHasta(componenteSeleccionada, ultimaCompoEnCamino);
				System.out.println("Ultima componente del camino: "+derivacion.getNombre());
				derivacion.setParent((ComponenteCompuesta) ultimaCompoEnCamino);
				derivacion.setEstructura(this.estructuraAbierta);
				int numElementosUltimaCompoEnCamino = ((ComponenteCompuesta) ultimaCompoEnCamino).getComponentes()
						.size();
				((ComponenteCompuesta) ultimaCompoEnCamino).agregarComponente(derivacion,
						numElementosUltimaCompoEnCamino);
			}
		} else {
			// No part of this source structure is present yet, so the whole chain up to its root
			// is copied and appended as the working root's last child.
			Componente parentComponenteSeleccionadaDerivado = derivarCaminoHastaComponente(componenteSeleccionada);
			parentComponenteSeleccionadaDerivado.setParent(this.estructuraDerivada);
			parentComponenteSeleccionadaDerivado.setEstructura(this.estructuraAbierta);
			int numElementosEstructuraDerivada = this.estructuraDerivada.getComponentes().size();
			this.estructuraDerivada.agregarComponente(parentComponenteSeleccionadaDerivado,
					numElementosEstructuraDerivada);
		}
		actualizarHabilitacionDisparos();
		actualizarTabla();

	}
	/**
	 * Casts the node's user object to Componente, so it only fits component nodes, at path index 2
	 * or deeper.
	 */
	public Componente buscarComponente(TreePath selPath) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) selPath.getLastPathComponent();
		return (Componente) node.getUserObject();
	}
	/**
	 * Starts at path index 3, the first node below the structure root, and matches children by
	 * getIdComponenteOrigen against each path node's id. It stops at the first level with no
	 * match. For example, with path Areas > A > R > X > Y and existing copies R' > X', it returns
	 * X'. The exact-class check means only plain ComponenteCompuesta nodes are searched.
	 */
	private Componente buscarUltimaComponenteEnCamino(TreePath selPath, Componente ultimaCompoEnCamino) {
		Boolean flag = false;
		for (int i = 3; i < selPath.getPathCount() && !flag; i++) {
			flag = true;
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) selPath.getPathComponent(i);
			Componente pathComponente = (Componente) node.getUserObject();
			if (ultimaCompoEnCamino.getClass() == ComponenteCompuesta.class) {
				ComponenteCompuesta aux = (ComponenteCompuesta) ultimaCompoEnCamino;
				for (int j = 0; j < aux.getComponentes().size() && flag; j++) {
					if (aux.getComponentes().get(j).getIdComponenteOrigen().equals(pathComponente.getId())) {
						ultimaCompoEnCamino = aux.getComponentes().get(j);
						flag = false;
					}
				}
			}
		}
		return ultimaCompoEnCamino;

	}
	/**
	 * For an edited structure the structures editor only changes when something was modified; for
	 * a new one it is always refreshed and its selected cell is shifted by (1, 0).
	 */
	public void cerrarVentana() {
		EditorEstructurasController eec = EditorEstructurasController.getInstance();
		if (!this.esNuevaEstructura) {
			if (this.numeroModificaciones > 0) {
				eec.getView().getDecp11button().setEnabled(true);
				eec.getView().getDecp12button().setEnabled(false);
				eec.actualizarHabilitacionDisparos();
				eec.actualizarTabla();
			}
		} else {
			eec.actualizarTabla();
			eec.actualizarHabilitacionDisparos();
			eec.desplazarCeldaSeleccionada(1, 0);
		}
		view.getPreviousWindow().setEnabled(true);
		view.dispose();
	}
	/**
	 * Requires some ancestor of desde to have the id that hasta derives from; the loop climbs
	 * until the parent is that ancestor. For example, selecting Z under Y under X with hasta
	 * copied from X yields Y' holding only Z'.
	 */
	private Componente derivarCaminoDesdeHasta(Componente desde, Componente hasta) {
		Componente raizDerivada = (Componente) desde.derivar();
		while (!desde.getParent().getId().equals(hasta.getIdComponenteOrigen())) {
			desde = desde.getParent();
			ComponenteCompuesta componenteAuxiliar = (ComponenteCompuesta) desde.derivar();
			// Each derived ancestor is emptied and given only the chain built so far, so the
			// siblings of the selected component are not copied; its symbols are recomputed after
			// that.
			componenteAuxiliar.getComponentes().clear();
			componenteAuxiliar.getComponentes().add(raizDerivada);
			raizDerivada.setParent(componenteAuxiliar);
			componenteAuxiliar.actualizarSimbolos();
			raizDerivada = componenteAuxiliar;
		}
		return raizDerivada;
	}
	/**
	 * Same chain building as derivarCaminoDesdeHasta, but it runs until a component with no
	 * parent. The result is therefore a copy of the source structure root that contains only the
	 * path down to the selected component.
	 */
	private Componente derivarCaminoHastaComponente(Componente componenteSeleccionada) {
		Componente raizDerivada = (Componente) componenteSeleccionada.derivar();
		while (componenteSeleccionada.getParent() != null) {
			componenteSeleccionada = componenteSeleccionada.getParent();
			ComponenteCompuesta componenteAuxiliar = (ComponenteCompuesta) componenteSeleccionada.derivar();
			componenteAuxiliar.getComponentes().clear();
			componenteAuxiliar.getComponentes().add(raizDerivada);
			raizDerivada.setParent(componenteAuxiliar);
			componenteAuxiliar.actualizarSimbolos();
			raizDerivada = componenteAuxiliar;
		}
		return raizDerivada;
	}
	public void eliminarComponente() {
		int filaSeleccionada = view.getEedTable().getSelectedRow();
		if (filaSeleccionada < 0) {
			return;
		}
		// The selected row is taken as a component line; the parent check below keeps the working
		// root itself from being removed.
		ComponenteLinea cl = (ComponenteLinea) this.estructuraDerivada.getLineas().get(filaSeleccionada);
		if (cl.getComponente().getParent() == null) {
			return;
		}
		numeroModificaciones++;
		// Removes by position within the parent, found from the component's id.
		int posicion = cl.getComponente().getParent().getPosicionComponente(cl.getComponente().getId());
		cl.getComponente().getParent().eliminarComponente(posicion);

		actualizarHabilitacionDisparos();
		actualizarTabla();
	}
	public ComponenteCompuesta getEstructuraDerivada() {
		return estructuraDerivada;
	}
	public EditorEstructuraDerivada getView() {
		return view;
	}
	public void inicializar(EditorEstructuraDerivada view) {
		setView(view);
		EditorEstructurasController eecontroller = EditorEstructurasController.getInstance();
		// estructuraAbierta must be set before actualizarBarraEstado and actualizarArbolLAEC,
		// which both read it.
		this.estructuraAbierta = eecontroller.getVisualizacion().getEstructura();
		actualizarBarraEstado();
		this.numeroModificaciones = 0;
		actualizarArbolLAEC();
		// The selected row of the structures editor indexes `getLineas()` of the open structure.
		int lineaSeleccionada = eecontroller.getView().getEcpTable().getSelectedRow();
		Componente componenteSeleccionada = ((ComponenteLinea) this.estructuraAbierta.getLineas().get(lineaSeleccionada))
				.getComponente();
		// A derived row belongs to an existing derived block: climbing while the parent is derived
		// finds its topmost derived component, which needs a parent at every step.
		if (componenteSeleccionada.getDerivada()) {
			while (componenteSeleccionada.getParent().getDerivada()) {
				componenteSeleccionada = componenteSeleccionada.getParent();
			}
			estructuraDerivadaOriginal = (ComponenteCompuesta) componenteSeleccionada;
			this.esNuevaEstructura = false;
			try {
				// Edits go to the clone; the original is read again only in
				// modificarEstructuraDerivada to find its parent and position.
				this.estructuraDerivada = (ComponenteCompuesta) estructuraDerivadaOriginal.clone();
			} catch (CloneNotSupportedException exc) {
			}
			estructuraDerivada.actualizarSimbolos();
		} else {
			nuevaEstructuraDerivada();
		}
		actualizarTabla();
	}
	private void actualizarBarraEstado() {
		view.getEstructuraLabel().setText("Estructura: " + this.estructuraAbierta.getNombre());
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		view.getUsuarioLabel().setText("Usuario: " + mua.obtenerUsuarioActual().getNombreUsuario());
		view.getGrupoLabel().setText("Grupos: " + mua.textoGruposBarraEstado());
	}
	/**
	 * An existing structure with no modifications returns early, without refreshing the structures
	 * table.
	 */
	public void insertarEstructuraDerivada() {
		EditorEstructurasController eecontroller = EditorEstructurasController.getInstance();
		if (this.esNuevaEstructura) {
			insertarNuevaEstructuraDerivada();
		} else if (this.numeroModificaciones <= 0) {
			return;
		} else {
			modificarEstructuraDerivada();
		}
		eecontroller.actualizarTabla();
	}
	/**
	 * Picks the insertion point from the row selected in the structures editor, runs the add
	 * command, then records it in ColaComandos.
	 */
	public void insertarNuevaEstructuraDerivada() {
		EditorEstructurasController eecontroller = EditorEstructurasController.getInstance();
		int fila = eecontroller.getView().getEcpTable().getSelectedRow();
		if(fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) eecontroller.getVisualizacion().getEstructura().getLineas().get(fila);
		AgregarEstructuraDerivadaCommand command = new AgregarEstructuraDerivadaCommand();
		command.setEstructuraDerivada(this.estructuraDerivada);
		// A simple component gets the new structure placed right after it in its parent.
		if(cl.getComponente().getClass() == ComponenteElemental.class) {
			int posicion = cl.getComponente().getParent().getPosicionComponente(cl.getComponente().getId());
			command.setPosicion(posicion + 1);
			command.setComponente(cl.getComponente().getParent());
		}
		else {
			ComponenteCompuesta cc = (ComponenteCompuesta)cl.getComponente();
			// The header or start-symbols row of a composite inserts at the start of that
			// composite.
			if(cc.getCabecera().getId().equals(cl.getId()) || cc.getSimbolosInicio().getId().equals(cl.getId())) {
				command.setPosicion(0);
				command.setComponente(cc);
			}
			else {
				// Any other row of a composite inserts after the composite in its parent; a
				// composite with no parent sets neither component nor position on the command.
				if(cc.getParent() != null) {
					int posicion = cl.getComponente().getParent().getPosicionComponente(cl.getComponente().getId());
					command.setComponente(cl.getComponente().getParent());
					command.setPosicion(posicion + 1);
				}
			}
		}
		command.ejecutar();
		ColaComandos comandosEjecutados = ColaComandos.getInstance();
		comandosEjecutados.agregarComando(command);
		
	}
	/**
	 * The command receives the original's parent, the original's position in it, and the edited
	 * copy.
	 */
	private void modificarEstructuraDerivada() {
		ComponenteCompuesta parent = this.estructuraDerivadaOriginal.getParent();
		int posicion = parent.getPosicionComponente(this.estructuraDerivadaOriginal.getId());
		ModificarEstructuraDerivadaCommand command = new ModificarEstructuraDerivadaCommand();
		command.setPosicion(posicion);
		command.setEstructuraDerivadaModificada(this.estructuraDerivada);
		command.setComponente(parent);
		command.ejecutar();
		ColaComandos comandosEjecutados = ColaComandos.getInstance();
		comandosEjecutados.agregarComando(command);
		
	}
	/**
	 * Fresh working root at nesting 0, flagged as derived, with no origin component or structure;
	 * agregarComponente compares only its children's origin ids.
	 */
	private void nuevaEstructuraDerivada() {
		this.estructuraDerivada = new ComponenteCompuesta("EstructuraDerivada", null, null);
		this.estructuraDerivada.setAnidamiento(0);
		this.estructuraDerivada.setDerivada(true);
		this.estructuraDerivada.setIdComponenteOrigen("");
		this.estructuraDerivada.setIdEstructuraOrigen("");
		this.esNuevaEstructura = true;
	}
	public void setEstructuraDerivada(ComponenteCompuesta estructuraDerivada) {
		this.estructuraDerivada = estructuraDerivada;
	}
	public void setView(EditorEstructuraDerivada view) {
		this.view = view;
	}
	public int getNumeroModificaciones() {
		return numeroModificaciones;
	}
	public void setNumeroModificaciones(int numeroModificaciones) {
		this.numeroModificaciones = numeroModificaciones;
	}

}
