/*
 * Drives a Swing structure editor through a lazily created singleton controller. It holds the open
 * structure and its presentation in a Visualizacion, a reference to the view, the shared undo/redo
 * queue and a count of unsaved edits. Editing methods read the selected table row, cast its line
 * to ComponenteLinea, run an undo command against that line's component, push the command on the
 * queue, bump the counter and rebuild the table. actualizarHabilitacionDisparos works out which
 * buttons are enabled from the user's access level on the structure's area and from where the
 * selected component sits in its tree. setView must run before inicializar, and inicializar before
 * the rest, because almost every method dereferences view and visualizacion.
 */
package controlador;

import controlador.undo.AgregarComponenteCommand;
import controlador.undo.DesplazarHaciaAbajoCommand;
import controlador.undo.DesplazarHaciaArribaCommand;
import controlador.undo.DesplazarHaciaDerechaCommand;
import controlador.undo.DesplazarHaciaIzquierdaCommand;
import controlador.undo.EliminarComponenteCommand;
import controlador.undo.ModificarClaseCommand;
import controlador.undo.ModificarIteracionCommand;
import controlador.undo.ModificarNombreComponenteCommand;
import controlador.undo.ModificarNombrePropiedadCommand;
import controlador.undo.ModificarOpcionalidadCommand;
import controlador.undo.ModificarTipoCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.SortedSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import modelo.Area;
import modelo.Componente;
import modelo.ComponenteCompuesta;
import modelo.ComponenteElemental;
import modelo.ComponenteLinea;
import modelo.Esquema;
import modelo.Estructura;
import modelo.Linea;
import modelo.Presentacion;
import modelo.Propiedad;
import modelo.SelectorLinea;
import modelo.Usuario;
import modelo.Visualizacion;

import utils.ColaComandos;
import utils.HTMLUtils;
import utils.MSWordUtils;
import utils.ManagerAreas;
import utils.ManagerEstructuras;
import utils.ManagerPresentaciones;
import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;
import utils.renders.EditorEstructurasCellRender;
import utils.tablemodels.ModeloEditorEstructuras;

import vista.CambiarPassword;
import vista.EditorDescripcionEstructura;
import vista.EditorEstructuraDerivada;
import vista.EditorEstructuras;
import vista.EditorGrupos;
import vista.EditorTipoPresentacion;
import vista.GestionUsuarios;
import vista.LocalizadorAreasEsquemas;

public class EditorEstructurasController {

	/**
	 * Single shared controller, created on the first call to getInstance.
	 */
	private static EditorEstructurasController INSTANCE = null;

	private static synchronized void createInstance() {
		// The null test is repeated under the lock, so threads that both saw null in getInstance
		// create only one controller between them.
		if (INSTANCE == null) {
			INSTANCE = new EditorEstructurasController();
		}
	}

	public static EditorEstructurasController getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	private EditorEstructuras view = null;
	private Visualizacion visualizacion;
	/**
	 * Row that actualizarHabilitacionDisparos handled last, or -1 for none. Per-row button logic
	 * runs only when the selection differs from it, so it is reset to -1 whenever a structure is
	 * opened or created.
	 */
	private int ultimaFilaSeleccionada = -1;
	/**
	 * Shared undo/redo queue. It is cleared when a structure is opened or created, so undo can't
	 * reach commands run on a previous structure.
	 */
	private ColaComandos comandosEjecutados = ColaComandos.getInstance();
	/**
	 * Edits since the last open, create or save. Each command adds one, deshacer subtracts one and
	 * rehacer adds one back. Any non-zero value, negative included, counts as unsaved: two edits
	 * and one undo leave 1, and undo right after a save leaves -1.
	 */
	private int numeroModificaciones = 0;
	private ManagerUsuarioActual managerUsuarioActual = ManagerUsuarioActual.getInstance();

	// CONSTRUCTOR (EDITORESTRUCTURASCONTROLLER)
	private EditorEstructurasController() {
	}

	/**
	 * Muestra un cuadro de diálogo indicando la estructura a guardar
	 * 
	 * @return Valor
	 */
	public int abrirDialogoAlertaGuardado() {
		int valorRetorno = JOptionPane.CANCEL_OPTION;
		// Prompts only when there are unsaved edits and a structure is open. Otherwise it returns
		// CANCEL_OPTION, which callers treat as "don't continue". Choosing yes saves before
		// returning. Closing the prompt, or a yes whose save does not happen (for example when the
		// area chooser is cancelled), also returns CANCEL_OPTION.
		if (numeroModificaciones != 0) {
			if (this.visualizacion.getEstructura() != null) {
				String mensaje = "\u00BFDesea guardar previamente " + visualizacion.getEstructura().getNombre()
						+ "?";
				String titulo = "Guardar cambios";
				valorRetorno = JOptionPane.showOptionDialog(view.getFrmEditorDeEstructuras(), mensaje, titulo,
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, null, titulo);
				if (valorRetorno == JOptionPane.CLOSED_OPTION) {
					valorRetorno = JOptionPane.CANCEL_OPTION;
				}
				if (valorRetorno == JOptionPane.YES_OPTION) {
					guardarEstructura();
					// guardarEstructura clears the counter only when it really saves. A non-zero
					// value here means the save was dropped: there was no writable area, an
					// overwrite was declined or the area chooser was cancelled.
					if (numeroModificaciones != 0) {
						valorRetorno = JOptionPane.CANCEL_OPTION;
					}
				}
			}
		}
		return valorRetorno;
	}

	/**
	 * Abre una ventana en la se muestra el Localizador de áreas
	 */
	public void abrirEditorAreas() {
		// The main frame is disabled after the dialog opens so the user works only in the dialog.
		// The other abrir* methods, modificarDescripcion and abrirPreferencias follow the same
		// pattern.
		LocalizadorAreasEsquemas lae = new LocalizadorAreasEsquemas(view.getFrmEditorDeEstructuras());
		lae.setVisible(true);
		lae.setAlwaysOnTop(true);
		lae.setEnabled(true);
		view.getFrmEditorDeEstructuras().setEnabled(false);
	}

	/**
	 * Abre una ventana para crear una estructura derivada
	 */
	public void abrirEditorEstructuraDerivada() {
		EditorEstructuraDerivada eed = new EditorEstructuraDerivada(view.getFrmEditorDeEstructuras());
		eed.setVisible(true);
		eed.setAlwaysOnTop(true);
		eed.setEnabled(true);
		view.getFrmEditorDeEstructuras().setEnabled(false);
	}

	/**
	 * Abre una ventana para modificar la preseentación
	 */
	public void abrirEditorPresentaciones() {
		EditorTipoPresentacion et = new EditorTipoPresentacion(view.getFrmEditorDeEstructuras());
		et.setVisible(true);
		et.setAlwaysOnTop(true);
		et.setEnabled(true);
		view.getFrmEditorDeEstructuras().setEnabled(false);
	}

	/**
	 * Abre una estructura
	 * 
	 * @param nombre
	 */
	public void abrirEstructura(String nombre) {

		ManagerEstructuras manager = ManagerEstructuras.getInstance();
		Estructura estructura = manager.abrirEstructura(nombre);
		visualizacion.setEstructura(estructura);
		actualizarTabla();
		deshabilitarFilaSeleccionada();
		ultimaFilaSeleccionada = -1;
		comandosEjecutados.clear();
		numeroModificaciones = 0;
		actualizarRealimentacionIzquierda();
		view.getEcpScrollPane().setVisible(true);
		view.getEcpTable().getSelectionModel().setSelectionInterval(0, 0);
		actualizarHabilitacionDisparos();

	}

	/**
	 * Abre la estructura seleccionada en el árbol
	 * 
	 * @param selPath
	 */
	public void abrirEstructuraDesdeArbol(TreePath selPath) {
		// Nodes for the area's own structures hold the Estructura object, so the name comes from
		// its toString. Imported nodes hold a plain String built by actualizarArbolLAE.
		String nombre = selPath.getLastPathComponent().toString();
		if (nombre.endsWith(" (I)")) {
			// replace removes every occurrence of the marker, not only the trailing one.
			nombre = nombre.replace(" (I)", "");
		} // Si es importada, se le quita el (I) para poder abrir la estructura.
		// With unsaved edits the structure is opened on YES, after saving, or on NO, with the
		// edits dropped. A cancelled or closed prompt keeps the current structure.
		if (this.numeroModificaciones == 0) {
			this.abrirEstructura(nombre);
		} else {
			int valorRetorno = this.abrirDialogoAlertaGuardado();
			if (valorRetorno != JOptionPane.CANCEL_OPTION) {
				this.abrirEstructura(nombre);
			}
		}

	}

	/**
	 * Abre la gestión de Grupos
	 */
	public void abrirGestionGrupos() {
		EditorGrupos gu = new EditorGrupos(view.getFrmEditorDeEstructuras());
		gu.setVisible(true);
		gu.setAlwaysOnTop(true);
		gu.setEnabled(true);
		view.getFrmEditorDeEstructuras().setEnabled(false);
	}

	/**
	 * Abre una ventana para gestionar los usuarios
	 */
	public void abrirGestionUsuarios() {
		GestionUsuarios gu = new GestionUsuarios(view.getFrmEditorDeEstructuras());
		gu.setVisible(true);
		gu.setAlwaysOnTop(true);
		gu.setEnabled(true);
		view.getFrmEditorDeEstructuras().setEnabled(false);
	}

	/**
	 * Actualiza el árbol del localizador de áreas
	 */
	public void actualizarArbolLAE() {
		// Rebuilds the whole tree from the area manager each time: root, then one node per
		// readable area with its own structures followed by its imported ones.
		DefaultMutableTreeNode areas = new DefaultMutableTreeNode("Areas");
		ManagerAreas managerAreas = ManagerAreas.getInstance();
		SortedSet<Area> areasObjetos = managerAreas.obtenerAreas();
		for (Area a : areasObjetos) {
			int permiso = managerUsuarioActual.calcularNivelAcceso(a);
			// Areas below LECTURA are left out of the tree.
			if (permiso >= Area.LECTURA) {
				DefaultMutableTreeNode area = new DefaultMutableTreeNode(a);
				for (Estructura e : a.getEstructuras()) {
					DefaultMutableTreeNode estructura = new DefaultMutableTreeNode(e);
					area.add(estructura);
				}
				ManagerEstructuras me = ManagerEstructuras.getInstance();
				// Imported structures are looked up by id in the manager's ID map. Ids with no
				// loaded structure get no node.
				for (String id : a.getIdEstructurasImportadas()) {
					Estructura e = me.getEstructurasID().get(id);
					if (e != null) {
						DefaultMutableTreeNode estructura = new DefaultMutableTreeNode(e.getNombre() + " (I)");
						area.add(estructura);
					}
				}
				areas.add(area);
			}
		}

		DefaultTreeModel modelo1 = new DefaultTreeModel(areas);
		view.getLaeTree().setModel(modelo1);
		// getRowCount is read again on every pass. Expanding row i adds its children as new rows
		// below it, so the loop reaches them too and every level ends up expanded.
		for (int i = 0; i < view.getLaeTree().getRowCount(); i++) {
			view.getLaeTree().expandRow(i);
		}
	}

	/**
	 * Recomputes which buttons are enabled for the current user and the selected row, then records
	 * the row in ultimaFilaSeleccionada. It reads the open structure's area, so it must not be
	 * called while the structure is null.
	 */
	public void actualizarHabilitacionDisparos() {
		ManagerAreas ma = ManagerAreas.getInstance();

		// A structure with no area, such as one not yet saved, is treated as ESCRITURA, the
		// level that enables editing.
		Area area = ma.obtenerAreaPorID(visualizacion.getEstructura().getIdArea());
		// This starting value is overwritten in both branches below.
		int permiso = Area.SIN_ACCESO;
		if (area != null) {
			permiso = managerUsuarioActual.calcularNivelAcceso(area);
		} else {
			permiso = Area.ESCRITURA;
		}
		// -1 when no row is selected.
		int filaSeleccionada = view.getEcpTable().getSelectedRow();
		if (permiso == Area.ESCRITURA) {
			// With write access the area-level buttons and the presentation combo are enabled
			// whatever row is selected.
			view.getDlae03button().setEnabled(true);
			view.getDlae04button().setEnabled(true);
			view.getDlae05button().setEnabled(true);
			view.getDlae06button().setEnabled(true);
			view.getDecp14button().setEnabled(true);
			view.getDlae08button().setEnabled(true);
			view.getLpComboBox().setEnabled(true);

			// With no row selected the per-row buttons go off. Undo and redo are only switched off
			// here, when the queue says they can't run. They are never switched on here.
			if (filaSeleccionada == -1) {
				desactivarOperacionesEditoriales();
				if (!comandosEjecutados.esPosibleDeshacer()) {
					view.getDecp11button().setEnabled(false);
				}
				if (!comandosEjecutados.esPosibleRehacer()) {
					view.getDecp12button().setEnabled(false);
				}

			} else if (filaSeleccionada != ultimaFilaSeleccionada) { // Solo habilito las acciones si es una fila
																		// diferente a la anterior
				Linea l = visualizacion.getEstructura().getLineas().get(filaSeleccionada);

				// Selector lines have no component to edit. The early return skips the closing
				// user-type check and does not update ultimaFilaSeleccionada, so selecting the
				// same selector row again runs this branch again.
				if (l.getClass() == SelectorLinea.class) {
					desactivarOperacionesEditoriales();
					return;
				}

				ComponenteLinea cl = (ComponenteLinea) l;

				// These five start enabled for any component line. The checks below turn some of
				// them back off.
				view.getDecp05button().setEnabled(true);
				view.getDecp06button().setEnabled(true);
				view.getDecp07button().setEnabled(true);
				view.getDecp03button().setEnabled(true);
				view.getDecp10button().setEnabled(true);

				// Desplazamiento horizontal hacia izquierda (btnDesplazamientoHorizontalIzquierda)
				if (cl.getComponente().getParent() == null) {
					// Left shift is off for the root and for a component that is its parent's
					// first child. The first-child test compares hash codes of the first entry and
					// the line's component.
					view.getDecp081button().setEnabled(false);
				} else if (cl.getComponente().getParent().getComponentes().get(0).hashCode() == cl.getComponente()
						.hashCode()) {
					view.getDecp081button().setEnabled(false);
				} else {
					view.getDecp081button().setEnabled(true);
				}

				// Desplazamiento horizontal hacia derecha (btnDesplazamientoHorizontalDerecha)
				if (cl.getComponente().getParent() == null) {
					view.getDecp082button().setEnabled(false);
				} else {

					// Index of the parent's last child. With three children ultimo is 2, and a
					// component at index 2 can't move right.
					int ultimo = cl.getComponente().getParent().getComponentes().size() - 1;
					if (cl.getComponente().getParent().getComponentes().get(ultimo).hashCode() == cl.getComponente()
							.hashCode()) {
						view.getDecp082button().setEnabled(false);
					} else {
						view.getDecp082button().setEnabled(true);
					}
				}
				// Desplazamiento vertical hacia arriba (btnDesplazamientoVerticalArriba)
				if (cl.getComponente().getParent() == null) {
					view.getDecp091button().setEnabled(false);
				} else {
					// Up starts disabled. It is enabled when there is an earlier sibling, or when
					// the next sibling is a ComponenteCompuesta. For example a first child
					// (posicion 0) followed by a compuesta can still move up.
					view.getDecp091button().setEnabled(false);

					Componente componente = cl.getComponente();
					ComponenteCompuesta parent = cl.getComponente().getParent();
					// Position is looked up by component id within the parent's list.
					int posicion = parent.getPosicionComponente(componente.getId());

					if (posicion - 1 >= 0) {
						view.getDecp091button().setEnabled(true);
					}

					if (posicion + 1 < parent.getComponentes().size()) {
						if (parent.getComponentes().get(posicion + 1).getClass() == ComponenteCompuesta.class) {
							view.getDecp091button().setEnabled(true);
						}
					}

				}

				// Desplazamiento vertical hacia abajo (btnDesplazamientoVerticalAbajo)
				if (cl.getComponente().getParent() == null) {
					view.getDecp092button().setEnabled(false);
				} else if (cl.getComponente().getParent().getParent() == null) {
					// Down needs a grandparent, so direct children of the root can't move down.
					// desplazarHaciaAbajo checks only for a parent.
					view.getDecp092button().setEnabled(false);
				} else {
					view.getDecp092button().setEnabled(true);
				}

				////////////////////////////////////////////////////////////////////////////////////

				// Tipo presentación; debe detectarse si se está sobre componente compuesto o
				// elemental.
				if (cl.getComponente().getClass() == ComponenteElemental.class) {
					// Elemental components get neither Decp02 nor Decp04. modificarTipo likewise
					// ignores elemental components.
					view.getDecp02button().setEnabled(false);
					view.getDecp04button().setEnabled(false);
				} else {
					view.getDecp02button().setEnabled(true);
					view.getDecp04button().setEnabled(true);

					ComponenteCompuesta cc = (ComponenteCompuesta) cl.getComponente();
					// On the root's end-symbol line, found by matching its hash code with the
					// selected line's, Decp06 and Decp10 are turned off.
					if (cl.getComponente().getParent() == null && cl.hashCode() == cc.getSimbolosFin().hashCode()) {
						view.getDecp06button().setEnabled(false);
						view.getDecp10button().setEnabled(false);
					}

					// Decp07 and Decp03 stay off for the root. modificarClase and
					// eliminarComponente also refuse the root.
					if (cl.getComponente().getParent() == null) {
						view.getDecp07button().setEnabled(false);
					}
					if (cl.getComponente().getParent() == null) {
						view.getDecp03button().setEnabled(false);
					}

				}
				////////////////////////////////////////////////////////////////////////////////////
				// BOTONES HABILITADOS/DESHABILITADOS POR HERENCIA
				if (cl.getComponente().getDerivada()) {
					// Derived components lose these buttons even when the checks above enabled
					// them.
					view.getDecp06button().setEnabled(false);
					view.getDecp02button().setEnabled(false);
					view.getDecp03button().setEnabled(false);
					view.getDecp091button().setEnabled(false);
					view.getDecp092button().setEnabled(false);

				}

			}
		} else {
			// Below ESCRITURA the interface is reset, and only the combo box, Decp14, Dlae08 and
			// Dlae06 come back.
			if (filaSeleccionada != ultimaFilaSeleccionada) {
				// Runs only when the selected row changed, like the per-row branch above.
				reinicializarInterfaz();
				view.getLpComboBox().setEnabled(true);
				view.getDecp14button().setEnabled(true);
				view.getDlae08button().setEnabled(true);
				view.getDlae06button().setEnabled(true);
			}
		}

		// Decp15 and Decp16 stay enabled only for users of tipo 1, matching inicializar.
		if (managerUsuarioActual.obtenerUsuarioActual().getTipo() != 1) {
			view.getDecp15button().setEnabled(false);
			view.getDecp16button().setEnabled(false);
		}

		// Recorded for the row-change test on the next call.
		ultimaFilaSeleccionada = filaSeleccionada;
	}

	/**
	 * Actualiza la línea, también cambia el nombre de la propiedad a modificar
	 * 
	 * @param value
	 * @param fila
	 * @param col
	 */
	public void actualizarLinea(String value, int fila, int col) {
		// Commits a cell edit at (fila, col). Column 0 renames the component; any other column
		// edits a property of it. The cast assumes the row is a component line.
		System.out.println("----------" + fila);
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		System.out.println("----------" + cl.getContenido());
		System.out.println("----------" + value);
		if (col != 0) {
			Presentacion presentacionActual = visualizacion.getPresentacion();
			Propiedad propiedadModificada = null;
			int contador = 0;

			// Column col maps to the col-th visible property of the current presentation. With
			// properties A visible, B hidden and C visible, col 2 selects C.
			for (Propiedad p : presentacionActual.getPropiedades()) {
				if (p.getVisible()) {
					contador++;
					if (contador == col) {
						propiedadModificada = p;
					}
				}
			}
			// Every property of the component with that name gets its own command, each pushed on
			// the queue separately, while the counter goes up once.
			for (int i = 0; i < cl.getComponente().getPropiedades().size(); i++) {
				if (cl.getComponente().getPropiedades().get(i).getNombre().equals(propiedadModificada.getNombre())) {
					ModificarNombrePropiedadCommand command2 = new ModificarNombrePropiedadCommand();
					command2.setPropiedad(cl.getComponente().getPropiedades().get(i));
					command2.setNuevoValor(value);
					command2.ejecutar();
					comandosEjecutados.agregarComando(command2);
				}
			}
		} else {
			// Characters used as structure notation are turned into spaces and the name is
			// trimmed. For example "<a+b>" becomes " a b " and then "a b".
			value = value.replace('<', ' ');
			value = value.replace('>', ' ');
			value = value.replace('+', ' ');
			value = value.replace('[', ' '); // <> [] + || {}
			value = value.replace(']', ' ');
			value = value.replace('|', ' ');
			value = value.replace('=', ' ');
			value = value.replace('{', ' ');
			value = value.replace('}', ' ');
			value = value.trim();

			ModificarNombreComponenteCommand command = new ModificarNombreComponenteCommand();

			command.setComponente(cl.getComponente());
			command.setNuevoValor(value);
			command.ejecutar();
			comandosEjecutados.agregarComando(command);
		}
		// A new edit makes redo unavailable, so its button goes off and undo goes on.
		numeroModificaciones++;
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);

		actualizarTabla();
	}

	/**
	 * Actualiza la lista de Presentaciones
	 */
	public void actualizarListaPresentaciones() {
		// The default presentation comes first. Public ones follow, skipping names already listed,
		// then private ones, which are added without a duplicate check.
		Vector<String> nombres = new Vector<String>();
		ManagerPresentaciones manager = ManagerPresentaciones.getInstance();
		nombres.add(manager.getPresentacionDefault().getNombre());

		for (Presentacion p : manager.getPresentacionesPublicas()) {
			if (!nombres.contains(p.getNombre())) {
				nombres.add(p.getNombre());
			}
		}

		for (Presentacion p : manager.getPresentacionesPrivadas()) {
			nombres.add(p.getNombre());
		}

		// The Vector becomes the combo's backing list, in the order built above.
		DefaultComboBoxModel cbm = new DefaultComboBoxModel<String>(nombres);
		view.getLpComboBox().setModel(cbm);

		// An enabled combo shows the current presentation. A disabled one, as left by
		// reinicializarInterfaz, makes the visualization fall back to the default presentation.
		if (view.getLpComboBox().isEnabled()) {
			view.getLpComboBox()
					.setSelectedItem(this.visualizacion.getPresentacion().getNombre());
		} else {
			this.visualizacion.setPresentacion(manager.getPresentacionDefault());
		}

	}

	/**
	 * Actualiza la realimentación a la izquierda
	 */
	public void actualizarRealimentacionIzquierda() {

		// Fills the author, creation and modification fields. An author id that is missing or
		// unknown shows "[Desconocido]", and a missing date shows an empty field.
		Estructura e = this.visualizacion.getEstructura();

		if (e != null) {
			if (e.getIdUsuarioCreacion() != null) {
				ManagerUsuarios manager = ManagerUsuarios.getInstance();
				if (manager.existeIDUsuario(e.getIdUsuarioCreacion())) {
					Usuario u = manager.obtenerUsuarioPorID(e.getIdUsuarioCreacion());
					view.getAutortextField().setText(u.getNombreUsuario());
				} else {
					view.getAutortextField().setText("[Desconocido]");
				}
			} else {
				view.getAutortextField().setText("[Desconocido]");
			}

			// Dates are shown as day/month/four-digit year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			if (e.getCreacion() != null) {
				view.getCreaciontextField()
						.setText(sdf.format(e.getCreacion().getTime()));
			} else {
				view.getCreaciontextField().setText("");
			}

			if (e.getModificacion() != null) {
				view.getModificaciontextField()
						.setText(sdf.format(e.getModificacion().getTime()));
			} else {
				view.getModificaciontextField().setText("");
			}
		} else {
			view.getAutortextField().setText("");
			view.getCreaciontextField().setText("");
			view.getModificaciontextField().setText("");
		}

	}

	/**
	 * Actualiza la tabla
	 */
	public void actualizarTabla() {
		// Replaces the table model with a fresh one built from the current presentation and
		// structure, keeping the selected cell where it can.
		Presentacion p = this.visualizacion.getPresentacion();
		Estructura e = this.visualizacion.getEstructura();
		// Lines are rebuilt from the component tree before the model wraps them, so row indices
		// match getLineas. This needs a non-null structure.
		e.actualizarLineas();
		ModeloEditorEstructuras modelo1 = new ModeloEditorEstructuras(p, e);
		// The selection is read before setModel, which discards it.
		int selectedRow = view.getEcpTable().getSelectedRow();
		int selectedColumn = view.getEcpTable().getSelectedColumn();
		view.getEcpTable().setModel(modelo1);
		ListSelectionModel selectionModel = view.getEcpTable()
				.getSelectionModel();
		TableColumnModel columnModel = view.getEcpTable().getColumnModel();

		// If the table shrank, the selection is clamped to the last row. With 10 rows and row 9
		// selected, a delete that leaves 9 rows selects row 8.
		if (view.getEcpTable().getRowCount() <= selectedRow) {
			selectedRow = view.getEcpTable().getRowCount() - 1;
		}
		selectionModel.setSelectionInterval(selectedRow, selectedRow);
		columnModel.getSelectionModel().setSelectionInterval(selectedColumn, selectedColumn);
		view.getEcpTable().setSelectionModel(selectionModel);
		view.getEcpTable().setColumnModel(columnModel);
		// A new renderer is installed on each rebuild, bound to the current visualization.
		EditorEstructurasCellRender cr = new EditorEstructurasCellRender(this.visualizacion);
		view.getEcpTable().setDefaultRenderer(Object.class, cr);

	}

	/**
	 * Agrega un componente
	 */
	public void agregarComponente() {
		// Decides where the new component goes from the selected line.
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		AgregarComponenteCommand command = new AgregarComponenteCommand();

		// On an elemental line the new component goes right after it in its parent (position + 1).
		if (cl.getComponente().getClass() == ComponenteElemental.class) {
			int posicion = cl.getComponente().getParent().getPosicionComponente(cl.getComponente().getId());
			command.setPosicion(posicion + 1);
			command.setComponente(cl.getComponente().getParent());

		} else {
			ComponenteCompuesta cc = (ComponenteCompuesta) cl.getComponente();
			// On a compuesta's header or start-symbol line, matched by hash code, the new
			// component becomes its first child (position 0). Other lines of a non-root compuesta
			// insert after the compuesta in its parent.
			if (cc.getCabecera().hashCode() == cl.hashCode() || cc.getSimbolosInicio().hashCode() == cl.hashCode()) {
				command.setPosicion(0);
				command.setComponente(cc);
			} else {
				if (cc.getParent() != null) {
					int posicion = cl.getComponente().getParent().getPosicionComponente(cl.getComponente().getId());
					command.setComponente(cl.getComponente().getParent());
					command.setPosicion(posicion + 1);
				}
			}
		}
		command.ejecutar();

		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		numeroModificaciones++;
		actualizarTabla();
		// Moves the selection one row down. desplazarCeldaSeleccionada also refreshes the buttons.
		desplazarCeldaSeleccionada(+1, 0);
	}

	/**
	 * Cambia la presentación actual
	 */
	public void cambiarPresentacion() {
		// The combo's item is a presentation name, resolved through the manager, and the table is
		// rebuilt with it.
		JComboBox cb = view.getLpComboBox();
		String selectedItem = (String) cb.getSelectedItem();
		ManagerPresentaciones manager = ManagerPresentaciones.getInstance();
		Presentacion presentacion = manager.buscarPorNombre(selectedItem);
		visualizacion.setPresentacion(presentacion);
		actualizarTabla();
	}

	/**
	 * Desactiva las operaciones editoriales
	 */
	public void desactivarOperacionesEditoriales() {
		// Turns off the eleven per-row editing buttons. Undo, redo, the area buttons and the combo
		// keep their state.
		view.getDecp02button().setEnabled(false);
		view.getDecp03button().setEnabled(false);
		view.getDecp04button().setEnabled(false);
		view.getDecp05button().setEnabled(false);
		view.getDecp06button().setEnabled(false);
		view.getDecp07button().setEnabled(false);
		view.getDecp081button().setEnabled(false);
		view.getDecp082button().setEnabled(false);
		view.getDecp091button().setEnabled(false);
		view.getDecp092button().setEnabled(false);
		view.getDecp10button().setEnabled(false);
	}

	/**
	 * Deshabilita la fila seleccionada
	 */
	public void deshabilitarFilaSeleccionada() {
		// Clears the row selection and refreshes the buttons, which then take the no-row path.
		ListSelectionModel sm = view.getEcpTable().getSelectionModel();
		sm.removeSelectionInterval(sm.getMinSelectionIndex(), sm.getMaxSelectionIndex());
		view.getEcpTable().setSelectionModel(sm);
		actualizarHabilitacionDisparos();
	}

	/**
	 * Deshace la última acción
	 */
	public void deshacer() {
		// The undo runs before the table is rebuilt so the rows reflect the restored tree.
		comandosEjecutados.deshacer();
		actualizarTabla();
		if (!comandosEjecutados.esPosibleDeshacer()) {
			view.getDecp11button().setEnabled(false);
		}
		view.getDecp12button().setEnabled(true);
		// The selection is cleared because the old row may now point to a different line.
		deshabilitarFilaSeleccionada();
		// A counter at 0 goes to -1 here, which still counts as unsaved.
		numeroModificaciones--;
	}

	/**
	 * Desplaza la celda seleccionada
	 * 
	 * @param desplazamientoFila
	 * @param desplazamientoColumna
	 */
	public void desplazarCeldaSeleccionada(int desplazamientoFila, int desplazamientoColumna) {
		// Moves the selected cell by the given offsets, clamped to the table. Row 0 moved by -1
		// stays at 0, and with nothing selected (-1) a +1 offset gives row 0.
		int selectedRow = view.getEcpTable().getSelectedRow()
				+ desplazamientoFila;
		int selectedColumn = view.getEcpTable().getSelectedColumn()
				+ desplazamientoColumna;
		ListSelectionModel selectionModel = view.getEcpTable()
				.getSelectionModel();
		TableColumnModel columnModel = view.getEcpTable().getColumnModel();

		if (view.getEcpTable().getRowCount() <= selectedRow) {
			selectedRow = view.getEcpTable().getRowCount() - 1;
		}

		if (selectedRow < 0) {
			selectedRow = 0;
		}

		if (view.getEcpTable().getColumnCount() <= selectedColumn) {
			selectedColumn = view.getEcpTable().getColumnCount() - 1;
		}

		if (selectedColumn < 0) {
			selectedColumn = 0;
		}

		selectionModel.setSelectionInterval(selectedRow, selectedRow);
		columnModel.getSelectionModel().setSelectionInterval(selectedColumn, selectedColumn);
		view.getEcpTable().setSelectionModel(selectionModel);
		view.getEcpTable().setColumnModel(columnModel);
		// The buttons are refreshed for the newly selected row.
		actualizarHabilitacionDisparos();
	}

	/**
	 * Desplaza a la componente seleccionada hacia abajo
	 */
	public void desplazarHaciaAbajo() {
		// The root is skipped here. Buttons also disable down for children of the root, but this
		// method checks only for a parent.
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		if (cl.getComponente().getParent() == null) {
			return; // la componente raíz no se desplaza
		}
		DesplazarHaciaAbajoCommand command = new DesplazarHaciaAbajoCommand();
		command.setComponente(cl.getComponente());
		command.ejecutar();
		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		numeroModificaciones++;
		actualizarTabla();
		// The selection follows the component one row down.
		desplazarCeldaSeleccionada(+1, 0);
	}

	/**
	 * Desplaza a la componente seleccionada hacia arriba
	 */
	public void desplazarHaciaArriba() {
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		if (cl.getComponente().getParent() == null) {
			return; // la componente raíz no se desplaza
		}
		DesplazarHaciaArribaCommand command = new DesplazarHaciaArribaCommand();
		command.setComponente(cl.getComponente());
		command.ejecutar();
		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		numeroModificaciones++;
		actualizarTabla();
		// The selection follows the component one row up.
		desplazarCeldaSeleccionada(-1, 0);
	}

	/**
	 * Desplaza a la componente seleccionada hacia la derecga
	 */
	public void desplazarHaciaDerecha() {
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		if (cl.getComponente().getParent() == null) {
			return; // la componente raíz no se desplaza
		}
		// Where the component ends up depends on the kind of shift the command did, which it
		// reports through getTipoDesplazamiento.
		DesplazarHaciaDerechaCommand command = new DesplazarHaciaDerechaCommand();
		command.setComponente(cl.getComponente());
		command.ejecutar();
		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		numeroModificaciones++;
		actualizarTabla();
		// Type 1 moves the selection up one row, types 2 and 3 move it down two. Any other value
		// keeps the row that actualizarTabla restored.
		switch (command.getTipoDesplazamiento()) {
		case 1: // desplazo composición
			desplazarCeldaSeleccionada(-1, 0);
			break;
		case 2: // desplazo simbolo con cabecera
			desplazarCeldaSeleccionada(2, 0);
			break;
		case 3:  //// desplazo símbolo con elementos
			desplazarCeldaSeleccionada(2, 0);
			break;
		}
	}

	/**
	 * Desplaza a la componente seleccionada hacia la izquierda
	 */
	public void desplazarHaciaIzquierda() {
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0)
			return;
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		if (cl.getComponente().getParent() == null) {
			return; // la componente raíz no se desplaza
		}
		// A component whose parent is the root can't move further left, so the method returns
		// without doing anything.
		if (cl.getComponente().getParent().getParent() == null) {
			return;
		}
		DesplazarHaciaIzquierdaCommand command = new DesplazarHaciaIzquierdaCommand();
		command.setComponente(cl.getComponente());

		command.ejecutar();
		numeroModificaciones++;
		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		// Unlike the other moves, the selection is not shifted and the buttons are not refreshed
		// here.
		actualizarTabla();

	}

	/**
	 * Elimina una componente
	 */
	public void eliminarComponente() {
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		if (cl.getComponente().getParent() == null) {
			return; // la componente raíz no se elimina
		}

		// The command gets the parent and the child's index rather than the child itself.
		int posicion = cl.getComponente().getParent().getPosicionComponente(cl.getComponente().getId());
		EliminarComponenteCommand command = new EliminarComponenteCommand();
		command.setComponente(cl.getComponente().getParent());
		command.setPosicion(posicion);
		command.ejecutar();
		numeroModificaciones++;
		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		// The selection is not moved. actualizarTabla clamps it if the last row went away.
		actualizarTabla();
	}

	/**
	 * Genera el HTML del visualizacion
	 */
	public void generarHTML() {
		// Both exports work from the visualization and the table as shown on screen.
		HTMLUtils.generarHTMLEstructura(visualizacion, view.getEcpTable());
	}

	public void generarWord() {
		MSWordUtils word = new MSWordUtils(visualizacion, view.getEcpTable());
		word.generarMSWordEstructura();
	}

	/**
	 * Getter para el elemento visualizacion
	 * 
	 * @return visualizacion
	 */
	public Visualizacion getVisualizacion() {
		return visualizacion;
	}

	/**
	 * Getter para la vista EditorEstructuras
	 * 
	 * @return view
	 */
	public EditorEstructuras getView() {
		return view;
	}

	/**
	 * Guarda una estructura
	 */
	public void guardarEstructura() {
		// Only the overwrite prompt below reads this value.
		int valorRetorno = JOptionPane.YES_OPTION;
		Estructura sobreescrita = null;

		ManagerEstructuras managerEstructuras = ManagerEstructuras.getInstance();
		ManagerAreas managerAreas = ManagerAreas.getInstance();
		SortedSet<String> areas = managerAreas.listarNombresAreas();
		ArrayList<String> areasArray = new ArrayList<String>();
		areasArray.addAll(areas);

		// Walks backwards so removing an entry doesn't shift the ones still to be checked. Areas
		// below ESCRITURA are not offered as a target.
		for (int i = areasArray.size() - 1; i >= 0; i--) {
			Area area = managerAreas.obtenerAreaPorNombre(areasArray.get(i));
			if (managerUsuarioActual.calcularNivelAcceso(area) < Area.ESCRITURA) {
				areasArray.remove(i);
			}
		}

		// This also covers the case where areas exist but the user can write to none of them.
		// Nothing is saved and the counter is left as it is.
		if (areasArray.size() == 0) {
			JOptionPane.showMessageDialog(view.getFrmEditorDeEstructuras(),
					"No existe ning\u00FAn \u00E1rea. Cree un \u00E1rea antes de guardar la estructura.",
					"No existen \u00E1reas", JOptionPane.WARNING_MESSAGE);
			return;
		}

		// A copy (MODIFICAR) still under its original name is saved in place without asking for an
		// area, and the counter is cleared.
		if (managerEstructuras.getTipo() == ManagerEstructuras.MODIFICAR
				&& visualizacion.getEstructura().getNombre().equals(managerEstructuras.getCopia().getNombre())) {
			managerEstructuras.guardar(visualizacion.getEstructura());
			numeroModificaciones = 0;
			return;
		}

		// The overwrite check looks up visualizacion.getNombre in the name map. The entry it
		// removes below is found with the structure's own getNombre.
		if (
			// estructura nueva (no es una copia) o copia a la que se le cambió el nombre
			((managerEstructuras.getTipo() == ManagerEstructuras.NUEVA)
					|| (managerEstructuras.getTipo() == ManagerEstructuras.MODIFICAR
							&& !(visualizacion.getEstructura().getNombre()
									.equals(managerEstructuras.getCopia().getNombre()))))
					// existe una con ese mismo nombre

					&& managerEstructuras.getEstructurasNombre().containsKey(visualizacion.getNombre())) {

			// Entonces tengo que sobreescribir.
			String mensaje = "Se va a sobreescribir la estructura " + visualizacion.getEstructura().getNombre()
					+ ". \u00BFDesea continuar?";
			String titulo = "Sobreescribir estructura";

			valorRetorno = JOptionPane.showOptionDialog(view.getFrmEditorDeEstructuras(), mensaje, titulo,
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, null, titulo);

			if (valorRetorno == JOptionPane.NO_OPTION) {
				return;
			}

			// The old entry is dropped from the name map, the ID map and its area before the new one
			// is saved, once an area has been chosen.
			sobreescrita = managerEstructuras.getEstructurasNombre().get(visualizacion.getEstructura().getNombre());

		}

		// Lists the writable area names. A null result, from a cancelled dialog, skips the whole
		// save and leaves the counter unchanged.
		String seleccion = (String) JOptionPane.showInputDialog(view.getFrmEditorDeEstructuras(),
				"Seleccione opcion", "Selector de opciones", JOptionPane.QUESTION_MESSAGE, null, areasArray.toArray(),
				"opcion 1");

		if (seleccion != null) {

			if (sobreescrita != null) {
				// Lo saco de donde estén
				managerEstructuras.getEstructurasNombre().remove(sobreescrita.getNombre());
				managerEstructuras.getEstructurasID().remove(sobreescrita.getId());
				sacarDeSuArea(sobreescrita);
			}
			// The area's object list and id list both gain the structure, so they stay in step.
			// sacarDeSuArea and eliminarEstructura remove from both.
			Area area = managerAreas.obtenerAreaPorNombre(seleccion);
			Estructura estructura = visualizacion.getEstructura();
			// A renamed copy leaves the area it was saved in before; a new structure has none.
			sacarDeSuArea(estructura);
			estructura.setIdArea(area.getId());
			area.getEstructuras().add(estructura);
			for (Estructura e : area.getEstructuras()) {
				System.out.println("++" + e.hashCode());
			}

			area.getIdEstructuras().add(estructura.getId());
			// The structure and the areas are saved separately, then the tree and table are
			// refreshed and the counter is cleared.
			managerEstructuras.guardar(estructura);
			managerAreas.guardarAreas();
			this.actualizarArbolLAE();
			this.actualizarTabla();
			numeroModificaciones = 0;
		}
	}

	/**
	 * Takes a structure out of both lists of the area it was saved in, if it has one. Estructura
	 * equals compares ids, so another object with the same id is found too.
	 */
	private void sacarDeSuArea(Estructura estructura) {
		Area area = ManagerAreas.getInstance().obtenerAreaPorID(estructura.getIdArea());
		if (area != null) {
			area.getEstructuras().remove(estructura);
			area.getIdEstructuras().remove(estructura.getId());
		}
	}

	/**
	 * Inicializa la ventana
	 */
	public void inicializar() {
		// Starts with no open structure and the default presentation. actualizarTabla and
		// actualizarHabilitacionDisparos need a structure, so they wait until one is opened or
		// created.
		visualizacion = new Visualizacion();
		ManagerPresentaciones manager = ManagerPresentaciones.getInstance();
		Presentacion pdefecto = manager.getPresentacionDefault();
		visualizacion.setPresentacion(pdefecto);

		actualizarArbolLAE();
		actualizarListaPresentaciones();
		// Decp15 and Decp16 are enabled only for users of tipo 1.
		if (managerUsuarioActual.obtenerUsuarioActual().getTipo() != 1) {
			view.getDecp15button().setEnabled(false);
			view.getDecp16button().setEnabled(false);
		} else {
			view.getDecp15button().setEnabled(true);
			view.getDecp16button().setEnabled(true);
		}
		actualizarBarraEstado();

	}

	/**
	 * Modifica la clase
	 */
	public void modificarClase() {
		// The root can't change class. Buttons keep Decp03 off for it too.
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		if (cl.getComponente().getParent() == null) {
			return; // la componente raíz no cambia de clase
		}

		ModificarClaseCommand command = new ModificarClaseCommand();
		command.setComponente(cl.getComponente());
		command.ejecutar();
		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		numeroModificaciones++;
		actualizarTabla();
	}

	/**
	 * Abre una ventana para modificar la descripción de la estructura
	 */
	public void modificarDescripcion() {
		// Unlike the other dialogs, this one receives the view itself rather than its frame.
		EditorDescripcionEstructura ede = new EditorDescripcionEstructura(view);
		ede.setVisible(true);
		ede.setAlwaysOnTop(true);
		ede.setEnabled(true);
		view.getFrmEditorDeEstructuras().setEnabled(false);

	}

	/**
	 * Modifica la iteración
	 */
	public void modificarIteracion() {
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		// Only a component of exactly class ComponenteCompuesta is changed. Other lines are
		// ignored, and neither the queue nor the counter changes.
		if (cl.getComponente().getClass() == ComponenteCompuesta.class) {
			ModificarIteracionCommand command = new ModificarIteracionCommand();
			command.setComponente((ComponenteCompuesta) cl.getComponente());
			command.ejecutar();
			comandosEjecutados.agregarComando(command);
			view.getDecp11button().setEnabled(true);
			view.getDecp12button().setEnabled(false);
			numeroModificaciones++;
			actualizarTabla();
		}
	}

	/**
	 * Modifica la opcionalidad de una componente
	 */
	public void modificarOpcionalidad() {
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		// Unlike modificarClase, there is no root check, so the root's optionality can be toggled.
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);

		ModificarOpcionalidadCommand command = new ModificarOpcionalidadCommand();
		command.setComponente(cl.getComponente());
		command.ejecutar();
		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		numeroModificaciones++;
		actualizarTabla();
	}

	/**
	 * Modifica el tipo de una componente
	 */
	public void modificarTipo() {
		int fila = view.getEcpTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		ComponenteLinea cl = (ComponenteLinea) visualizacion.getEstructura().getLineas().get(fila);
		// Elemental components have no type to change, so the method returns quietly.
		if (cl.getComponente().getClass() == ComponenteElemental.class) {
			return;
		}
		ModificarTipoCommand command = new ModificarTipoCommand();
		command.setComponente((ComponenteCompuesta) cl.getComponente());
		command.ejecutar();
		comandosEjecutados.agregarComando(command);
		view.getDecp11button().setEnabled(true);
		view.getDecp12button().setEnabled(false);
		numeroModificaciones++;
		actualizarTabla();
	}

	/**
	 * Crea una nueva estructura
	 */
	public void nuevaEstructura() {
		int opcion = JOptionPane.YES_OPTION; // Solo se descarta la operación si se cancela el diálogo.

		if (this.numeroModificaciones != 0) {
			opcion = this.abrirDialogoAlertaGuardado();
		}
		if (opcion != JOptionPane.CANCEL_OPTION) {
			// The structure must be set before actualizarTabla, which rebuilds lines from it.
			// Unlike abrirEstructura, no row is selected afterwards.
			ManagerEstructuras manager = ManagerEstructuras.getInstance();
			this.visualizacion.setEstructura(manager.nuevaEstructura());
			this.actualizarTabla();
			deshabilitarFilaSeleccionada();
			ultimaFilaSeleccionada = -1;
			// Cleared so undo can't reach commands run on the previous structure.
			comandosEjecutados.clear();
			actualizarHabilitacionDisparos();
			numeroModificaciones = 0;
			actualizarRealimentacionIzquierda();
			view.getEcpScrollPane().setVisible(true);
		}
	}

	/**
	 * Rehace la última acción
	 */
	public void rehacer() {
		// Unlike deshacer, the selection is kept.
		comandosEjecutados.rehacer();
		actualizarTabla();
		if (!comandosEjecutados.esPosibleRehacer()) {
			view.getDecp12button().setEnabled(false);
		}
		view.getDecp11button().setEnabled(true);
		// Mirrors the decrement in deshacer, so undo then redo leaves the counter where it was.
		numeroModificaciones++;
	}

	/**
	 * Setter para el elemento visualizacion
	 * 
	 * @param visualizacion
	 */
	public void setVisualizacion(Visualizacion visualizacion) {
		this.visualizacion = visualizacion;
	}

	/**
	 * Setter para la vista EditorEstructuras
	 * 
	 * @param view
	 */
	public void setView(EditorEstructuras view) {
		this.view = view;
	}

	/**
	 * Valida la estructura y muestra el resultado en un diálogo
	 */
	public void validar() {
		// An empty report means the structure passed. Anything else lists the errors.
		String informe = this.visualizacion.getEstructura().validar(this.visualizacion.getPresentacion());
		System.out.println(informe);
		if (informe.equals("")) {
			JOptionPane
					.showMessageDialog(view.getFrmEditorDeEstructuras(),
							"El equema validado es correcto. No se han detectado errores.", "Error de validación",
							JOptionPane.INFORMATION_MESSAGE);
		} else {
			StringBuffer subinforme = new StringBuffer();
			subinforme.append(
					"El visualizacion validado no es correcto. " + "Se han encontrado los siguientes errores: " + "\n"
							+ "\n");
			// Long reports are cut. An 800-character report shows its first 499 characters
			// followed by an ellipsis.
			if (informe.length() > 500) {
				subinforme.append(informe.substring(0, 499));
				subinforme.append("...\n...");
			} else {
				subinforme.append(informe);
			}
			JOptionPane.showMessageDialog(view.getFrmEditorDeEstructuras(), subinforme.toString(),
					"Error de validación", JOptionPane.ERROR_MESSAGE);

		}

	}

	public void eliminarEstructura() {

		ManagerEstructuras managerEstructuras = ManagerEstructuras.getInstance();
		ManagerAreas managerAreas = ManagerAreas.getInstance();
		// Asks for confirmation. Only YES deletes.
		int opcion = JOptionPane.showConfirmDialog(view.getFrmEditorDeEstructuras(),
				"\u00BFDesea eliminar la estructura " + visualizacion.getEstructura().getNombre() + "?" + "\n"
						+ "Nota: esta operaci\u00F3n no se podr\u00E1 deshacer.",
				"Eliminar estructura", JOptionPane.YES_NO_OPTION);

		if (opcion == JOptionPane.YES_OPTION) {
			Estructura estructura = visualizacion.getEstructura();
			Area area = managerAreas.obtenerAreaPorID(estructura.getIdArea());
			if (area != null) {
				// Walks backwards and matches by id, so removing an entry doesn't skip the next
				// one and every copy with that id goes.
				for (int i = area.getEstructuras().size() - 1; i >= 0; i--) {
					if (area.getEstructuras().get(i).getId().equals(estructura.getId())) {
						area.getEstructuras().remove(i);
					}
				}

				area.getIdEstructuras().remove(estructura.getId());

				// Las elimino también de los esquemas
				for (Esquema e : area.getEsquemas()) {
					if (e.getIdEstructuras().contains(estructura.getId())) {
						e.getIdEstructuras().remove(estructura.getId());
					}
				}

				managerAreas.guardarAreas();
			}

			// Unlike guardarEstructura, this path runs only when the structure has an area: a
			// structure without one skips straight to deleting it from the manager.
			managerEstructuras.eliminar(estructura);
			// From here on the structure is null. actualizarTabla and
			// actualizarHabilitacionDisparos dereference it, so they must not run until another
			// structure is set. Its unsaved edits are gone with it, so the counter is cleared.
			this.visualizacion.setEstructura(null);
			numeroModificaciones = 0;
			// The tree is rebuilt, the side fields blanked and the table hidden. Then every
			// editing and area button and the combo are switched off.
			this.actualizarArbolLAE();
			actualizarRealimentacionIzquierda();
			view.getEcpScrollPane().setVisible(false);
			reinicializarInterfaz();
		}

	}

	/**
	 * Turns off every area and editing button, undo and redo included, plus the combo. Decp15 and
	 * Decp16 keep their state.
	 */
	private void reinicializarInterfaz() {
		view.getDlae05button().setEnabled(false);
		view.getDlae03button().setEnabled(false);
		view.getDlae04button().setEnabled(false);
		view.getDlae06button().setEnabled(false);
		view.getDlae08button().setEnabled(false);
		view.getDecp14button().setEnabled(false);
		view.getDecp06button().setEnabled(false);
		view.getDecp07button().setEnabled(false);
		view.getDecp04button().setEnabled(false);
		view.getDecp05button().setEnabled(false);
		view.getDecp02button().setEnabled(false);
		view.getDecp03button().setEnabled(false);
		view.getDecp10button().setEnabled(false);
		view.getDecp11button().setEnabled(false);
		view.getDecp12button().setEnabled(false);
		view.getDecp081button().setEnabled(false);
		view.getDecp082button().setEnabled(false);
		view.getDecp091button().setEnabled(false);
		view.getDecp092button().setEnabled(false);
		view.getLpComboBox().setEnabled(false);
	}

	public void actualizarBarraEstado() {
		// Shows the current user's name and the group text from the user manager.
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		view.getLblUsuarioAdam()
				.setText("Usuario: " + mua.obtenerUsuarioActual().getNombreUsuario());
		view.getLblGrupoBecario().setText("Grupos: " + mua.textoGruposBarraEstado());
	}

	public void cerrarVentana() {
		// With no unsaved edits the window closes at once. With edits, NO closes without saving,
		// YES closes after saving, and a cancelled or dropped save keeps it open.
		if (numeroModificaciones != 0) {

			// abrirDialogoAlertaGuardado ya guarda la estructura si se elige "Sí"
			int opcion = this.abrirDialogoAlertaGuardado();
			if (opcion == JOptionPane.CANCEL_OPTION) {
				return;
			}
		}

		// Only the frame is disposed. The singleton keeps its visualization, queue and counter.
		view.getFrmEditorDeEstructuras().dispose();
		

	}
    public void abrirPreferencias(){
        // Opens the password dialog with the same modal pattern as the other dialogs.
        CambiarPassword cp=new CambiarPassword(view);
		cp.setVisible(true);
		cp.setAlwaysOnTop(true);
		cp.setEnabled(true);
		view.getFrmEditorDeEstructuras().setEnabled(false);
    
    }


}
