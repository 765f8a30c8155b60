/*
 * Drives the window that edits one area: its name and audit fields, the structures it imports from
 * other areas, per-user permissions, and moving owned structures to and from other areas.
 * inicializar must run first, because it stores the view, the area and the operation type that
 * every other method reads. Import actions move Estructura objects between two in-memory lists and
 * the area's imported-id list, then rebuild the tables from those lists. Ownership moves change
 * both areas and write the structure through EstructuraDAO at once. Each change stamps the
 * modification date and user, and cerrarVentana applies the typed name and asks the area manager
 * to save.
 */
package controlador;

import datos.EstructuraDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SortedSet;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import modelo.Area;
import modelo.Esquema;
import modelo.Estructura;
import modelo.Usuario;

import utils.ManagerAreas;
import utils.ManagerEstructuras;
import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;
import utils.tablemodels.ModeloAreasEstructuras;
import utils.tablemodels.ModeloLocalizarAreas;
import utils.tablemodels.ModeloLocalizarEstructuras;
import utils.tablemodels.ModeloPermisos;

import vista.EditorAreas;

public class EditorAreasController {

	/**
	 * Lazily created single instance shared by every editor window; inicializar rebinds it to a
	 * new view and area each time.
	 */
	private static EditorAreasController INSTANCE = null;

	private EditorAreas view;

	private Area area;

	/**
	 * Holds NUEVA or MODIFICAR; decides how cambiarNombre checks the typed name against existing
	 * ones.
	 */
	private int tipoOperacion;

	/**
	 * Synchronized so two threads calling getInstance at once cannot create two controllers.
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EditorAreasController();
		}
	}

	public static EditorAreasController getInstance() {

		createInstance();

		return INSTANCE;
	}

	private ManagerAreas managerAreas = ManagerAreas.getInstance();
	/**
	 * Structures owned by other areas and not imported here; shown in the left import table and
	 * rebuilt by actualizarContenidoTablasImportadas.
	 */
	private ArrayList<Estructura> tablaIzquierdaImportadas;
	/**
	 * Structures this area imports, shown in the right import table; importar and desimportar move
	 * entries between the two lists.
	 */
	private ArrayList<Estructura> tablaDerechaImportadas;

	private ManagerEstructuras managerEstructuras = ManagerEstructuras.getInstance();
	private ManagerUsuarioActual managerUsuarioActual = ManagerUsuarioActual.getInstance();
	private ManagerUsuarios managerUsuarios = ManagerUsuarios.getInstance();

	/**
	 * Operation codes passed to inicializar as tipoOperacion.
	 */
	public static int NUEVA = 0;
	public static int MODIFICAR = 1;

	private EditorAreasController() {

	}

	/**
	 * Fills the form from the area. Dates are formatted dd/MM/yyyy, and the creator and last
	 * modifier ids are resolved to user names, showing "[Desconocido]" when no user has that id.
	 * It overwrites the name field, so a caller that must keep a typed name has to save it first.
	 */
	private void actualizarCampos() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		view.getTextFieldNombre().setText(area.getNombre());
		view.getTextAreaDescripcion().setText(area.getDescripcion());
		view.getTextFieldCreacion().setText(sdf.format(area.getFechaCreacion().getTime()));
		view.getTextFieldFechaModificacion().setText(sdf.format(area.getFechaModificacion().getTime()));

		String idCreacion = area.getIdUsuarioCreacion();
		String idModificacion = area.getIdUsuarioModificacion();

		Usuario usuarioCreacion = managerUsuarios.obtenerUsuarioPorID(idCreacion);
		Usuario usuarioModificacion = managerUsuarios.obtenerUsuarioPorID(idModificacion);

		if (usuarioCreacion != null) {
			view.getTextFieldAutor().setText(usuarioCreacion.getNombreUsuario());
		} else {
			view.getTextFieldAutor().setText("[Desconocido]");
		}

		if (usuarioModificacion != null) {
			view.getTextFieldAutorModificacion().setText(usuarioModificacion.getNombreUsuario());
		} else {
			view.getTextFieldAutorModificacion().setText("[Desconocido]");
		}

	}

	/**
	 * Rebuilds the right import table from tablaDerechaImportadas. Setting a new model drops the
	 * selection, so the old row index is reselected, clamped to the last row: row 4 in a table
	 * that now has 3 rows becomes row 2, and -1 (nothing selected, or an empty table) selects
	 * nothing.
	 */
	private void actualizarTablaImportadas() {
		int fila = view.getTableEstructurasArea().getSelectedRow();
		ModeloAreasEstructuras modelo = new ModeloAreasEstructuras(tablaDerechaImportadas);
		view.getTableEstructurasArea().setModel(modelo);
		fila = Math.min(fila, view.getTableEstructurasArea().getRowCount() - 1);
		view.getTableEstructurasArea().getSelectionModel().setSelectionInterval(fila, fila);
	}

	/**
	 * Same as actualizarTablaImportadas, for the left table built from tablaIzquierdaImportadas.
	 */
	private void actualizarTablaNoImportadas() {
		int fila = view.getTableEstructurasNoArea().getSelectedRow();
		ModeloAreasEstructuras modelo = new ModeloAreasEstructuras(tablaIzquierdaImportadas);
		view.getTableEstructurasNoArea().setModel(modelo);
		fila = Math.min(fila, view.getTableEstructurasNoArea().getRowCount() - 1);
		view.getTableEstructurasNoArea().getSelectionModel().setSelectionInterval(fila, fila);
	}

	/**
	 * ModeloPermisos builds its rows from the area; column 1 then gets a combo editor, so each
	 * level is picked from the three fixed labels instead of typed.
	 */
	private void actualizarTablaPermisos() {
		// Modelo genérico para todos
		ModeloPermisos modelo = new ModeloPermisos(area);
		view.getTablePermisos().setModel(modelo);

		TableColumn columnPermiso = view.getTablePermisos().getColumnModel().getColumn(1);
		String[] permisos = { "Sin Acceso", "Lectura", "Escritura" };
		JComboBox comboPermisos = new JComboBox(permisos);

		columnPermiso.setCellEditor(new DefaultCellEditor(comboPermisos));

		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

		columnPermiso.setCellRenderer(renderer);
	}

	/**
	 * Refreshes both import tables and the permissions table; call after either import list
	 * changes.
	 */
	public void actualizarTablasImportadasYPermisos() {
		actualizarTablaImportadas();
		actualizarTablaNoImportadas();
		actualizarTablaPermisos();
	}
	
	/**
	 * Applies the typed name and returns whether the window may close. The name is checked only
	 * for a new area or a changed name. If it is free and not blank, the area is removed from the
	 * manager under its old name, renamed, and inserted again, so lookups by name stay in step. A
	 * taken name is refused, except for a new area whose typed name equals its current name:
	 * NUEVA, area "A", typed "A" with "A" registered skips the error and returns true.
	 */
	private boolean cambiarNombre() {
		String nuevoNombre = view.getTextFieldNombre().getText();
		if (tipoOperacion == NUEVA
				|| (tipoOperacion == MODIFICAR && !area.getNombre().equals(nuevoNombre))) {
			if (!managerAreas.existeNombreArea(nuevoNombre)) {
				// A name of only spaces trims to empty and is refused before the manager is
				// touched.
				if(nuevoNombre.trim().equals("")) {
					JOptionPane.showMessageDialog(view,
							"El campo de nombre de área no puede estar vacío.",
							"Error", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				managerAreas.eliminarAreaPorNombre(area.getNombre());
				area.setNombre(nuevoNombre);
				managerAreas.insertarArea(area);
				return true;
			} else if (tipoOperacion == MODIFICAR || (tipoOperacion == NUEVA && !area.getNombre().equals(nuevoNombre))) {
				JOptionPane.showMessageDialog(view, "Ya existe un área con el mismo nombre", "Error",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}

	/**
	 * Closes only when cambiarNombre accepts the name; a refused name leaves the window open with
	 * the error shown. On success it stamps the modification, re-enables the window that opened
	 * this one, refreshes the locator's tables so they reflect the changes, and saves the areas.
	 */
	public void cerrarVentana() {
		if(cambiarNombre()) {
			cambiarDatosModificacion();
			view.getPreviousWindow().setEnabled(true);
			view.dispose();
			LocalizadorAreasEsquemasController clae = LocalizadorAreasEsquemasController.getInstance();
			clae.actualizarTablas();
			this.managerAreas.guardarAreas();
		}
	}

	/**
	 * Un-imports the structure selected in the right table, found by the name in column 1. It
	 * first collects the names of this area's schemas that reference the structure's id and asks
	 * for confirmation if there are any. On yes, the id leaves the imported list and the
	 * referencing schemas, and the structure goes back to the left table. The modification stamp
	 * is applied even when no row is selected or the user declines.
	 */
	public void desimportar() {
		int filaSeleccionada = view.getTableEstructurasArea().getSelectedRow();
		if (filaSeleccionada > -1) {
			String nombreEstructura = (String) view.getTableEstructurasArea().getValueAt(filaSeleccionada, 1);
			ManagerEstructuras me = ManagerEstructuras.getInstance();
			Estructura estructuraSeleccionada = me.getEstructurasNombre().get(nombreEstructura);

			String esquemas = "";
			for (Esquema esq : area.getEsquemas()) {
				for (String id : esq.getIdEstructuras()) {
					if (estructuraSeleccionada.getId().equals(id))
						esquemas += "\t" + esq.getNombre() + "\n";
				}
			}
			int option = JOptionPane.YES_OPTION;
			if (!esquemas.equals("")) {
				option = JOptionPane.showConfirmDialog(view,
						"La estructura seleccionada est\u00E1 siendo usada\n" + "en los siguientes esquemas:\n\n"
								+ esquemas + "\nEn caso de continuar, la estructura ser\u00E1 eliminada\n"
								+ "de estos esquemas. \u00BFDesea continuar?",
						"Estructura usada", JOptionPane.YES_NO_OPTION);
			}
			// YES_OPTION means either no schema uses the structure and no dialog was shown, or the
			// user answered yes.
			if (option == JOptionPane.YES_OPTION) {
				area.getIdEstructurasImportadas().remove(estructuraSeleccionada.getId());
				tablaDerechaImportadas.remove(estructuraSeleccionada);
				tablaIzquierdaImportadas.add(estructuraSeleccionada);
				for (Esquema esq : area.getEsquemas()) {
					for (int i = esq.getIdEstructuras().size() - 1; i >= 0; i--) {
						if (estructuraSeleccionada.getId().equals(esq.getIdEstructuras().get(i))) {
							esq.getIdEstructuras().remove(estructuraSeleccionada.getId());
						}
					}
				}
				actualizarTablasImportadasYPermisos();
			}
		}
		cambiarDatosModificacion();
	}

	public Area getArea() {
		return area;
	}

	/**
	 * Enables buttons from the current selections. Moving right needs a row in the own-structures
	 * table and a target area. Moving left needs only a row in the other area's structures, which
	 * fills only when an area is selected. dge1button follows the left import table and dge2button
	 * the right one. Call after any selection or table change.
	 */
	public void habilitarDisparos() {
		int filaIzquierdaEstructuras = view.getTableEstructurasPropias().getSelectedRow();
		int filaDerechaEstructuras = view.getTableEstructurasOtrasAreas().getSelectedRow();
		int filaDerechaAreas = view.getTableAreas().getSelectedRow();
		if (filaIzquierdaEstructuras > -1 && filaDerechaAreas > -1)
			view.getBtnDerecha().setEnabled(true);
		else
			view.getBtnDerecha().setEnabled(false);
		if (filaDerechaEstructuras > -1)
			view.getBtnIzquierda().setEnabled(true);
		else
			view.getBtnIzquierda().setEnabled(false);
		int filaTablaIzquierda = view.getTableEstructurasNoArea().getSelectedRow();
		int filaTablaDerecha = view.getTableEstructurasArea().getSelectedRow();
		if (filaTablaIzquierda < 0)
			view.getDge1button().setEnabled(false);
		else
			view.getDge1button().setEnabled(true);
		if (filaTablaDerecha < 0)
			view.getDge2button().setEnabled(false);
		else
			view.getDge2button().setEnabled(true);
	}

	/**
	 * Imports the structure selected in the left table, found by the name in column 1: its id
	 * joins the area's imported list and the object moves from the left list to the right one.
	 * Tables are rebuilt and the stamp is applied even when nothing was selected.
	 */
	public void importar() {
		int filaSeleccionada = view.getTableEstructurasNoArea().getSelectedRow();
		if (filaSeleccionada > -1) {
			String nombreEstructura = (String) view.getTableEstructurasNoArea().getValueAt(filaSeleccionada, 1);
			ManagerEstructuras me = ManagerEstructuras.getInstance();
			Estructura estructuraSeleccionada = me.getEstructurasNombre().get(nombreEstructura);
			area.getIdEstructurasImportadas().add(estructuraSeleccionada.getId());

			tablaIzquierdaImportadas.remove(estructuraSeleccionada);
			tablaDerechaImportadas.add(estructuraSeleccionada);
		}
		actualizarTablasImportadasYPermisos();
		cambiarDatosModificacion();
	}

	/**
	 * Binds the singleton to a window and area, then fills the window. Order matters: the import
	 * lists are computed before the tables that read them, and habilitarDisparos runs near the end
	 * because it reads the selections of the tables just built.
	 */
	public void inicializar(EditorAreas view, Area area, int tipoOperacion) {
		this.view = view;
		this.area = area;
		this.tipoOperacion = tipoOperacion;
		actualizarContenidoTablasImportadas();
		actualizarCampos();
		actualizarTablasImportadasYPermisos();
		actualizarTablasEstructurasPropias();
		actualizarRealimentacion();

		// Restringir la edición a usuarios no administradores
		if (managerUsuarioActual.obtenerUsuarioActual().getTipo() != 1) {
			view.getTabbedPane().setSelectedIndex(1);
			view.getTabbedPane().setEnabledAt(0, false);
			view.getTabbedPane().setEnabledAt(2, false);
			view.getTextFieldNombre().setEnabled(false);
		}

		habilitarDisparos();
		actualizarBarraEstado();
	}

	/**
	 * Recomputes both import lists. The right list comes from the area itself. The left list
	 * gathers each structure owned by every other area that the right list does not already
	 * contain, using Estructura equality.
	 */
	public void actualizarContenidoTablasImportadas() {
		// Inicializar las tablas de importadas.
		tablaIzquierdaImportadas = new ArrayList<Estructura>();
		tablaDerechaImportadas = new ArrayList<Estructura>();

		tablaDerechaImportadas = area.obtenerEstructurasImportadas();

		// Calculo la otra tabla:

		SortedSet<Area> areas = managerAreas.obtenerAreas();

		for (Area a : areas) {
			if (a.getId() != area.getId()) {
				for (Estructura e : a.getEstructuras()) {
					if (!tablaDerechaImportadas.contains(e)) {
						tablaIzquierdaImportadas.add(e);
					}
				}
			}
		}
	}

	public void setArea(Area area) {
		this.area = area;
	}

	/**
	 * Rebuilds the three tables of the ownership tab. The other area's structures depend on the
	 * area selection, so that table is rebuilt after the area list.
	 */
	public void actualizarTablasEstructurasPropias() {
		actualizarTablaIzquierda();
		actualizarTablaDerechaAreas();
		actualizarTablaDerechaEstructuras();
	}

	/**
	 * Lists the structures owned by the area selected in the areas table (name in column 0), or an
	 * empty table when none is selected, restoring the clamped row as the import tables do.
	 */
	public void actualizarTablaDerechaEstructuras() {
		int fila = view.getTableEstructurasOtrasAreas().getSelectedRow();
		ArrayList<Estructura> estructuras = new ArrayList<Estructura>();
		int filaArea = view.getTableAreas().getSelectedRow();
		if (filaArea > -1) {
			String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaArea, 0);
			Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);
			estructuras.addAll(areaSeleccionada.getEstructuras());
		}
		ModeloLocalizarEstructuras modelo1 = new ModeloLocalizarEstructuras(estructuras);
		view.getTableEstructurasOtrasAreas().setModel(modelo1);
		fila = Math.min(fila, view.getTableEstructurasOtrasAreas().getRowCount() - 1);
		view.getTableEstructurasOtrasAreas().getSelectionModel().setSelectionInterval(fila, fila);
	}

	/**
	 * Lists every area name except the edited one, so a structure cannot be moved onto the area
	 * that already owns it.
	 */
	private void actualizarTablaDerechaAreas() {
		int fila = view.getTableAreas().getSelectedRow();
		SortedSet<String> areas = managerAreas.listarNombresAreas();
		areas.remove(area.getNombre());
		ArrayList<String> areasArray = new ArrayList<String>();
		areasArray.addAll(areas);
		ModeloLocalizarAreas modelo1 = new ModeloLocalizarAreas(areasArray);
		view.getTableAreas().setModel(modelo1);
		fila = Math.min(fila, view.getTableAreas().getRowCount() - 1);
		view.getTableAreas().getSelectionModel().setSelectionInterval(fila, fila);
	}

	/**
	 * Lists the structures owned by the edited area, keeping the clamped selection.
	 */
	private void actualizarTablaIzquierda() {
		int fila = view.getTableEstructurasPropias().getSelectedRow();
		ModeloLocalizarEstructuras modelo1 = new ModeloLocalizarEstructuras(area.getEstructuras());
		view.getTableEstructurasPropias().setModel(modelo1);
		fila = Math.min(fila, view.getTableEstructurasPropias().getRowCount() - 1);
		view.getTableEstructurasPropias().getSelectionModel().setSelectionInterval(fila, fila);
	}

	/**
	 * Hands the structure selected in the own-structures table to the selected area; both rows
	 * must be selected, as habilitarDisparos ensures for its button. If schemas of this area use
	 * the structure, "Mantener referencia" (answer 0) adds its id to this area's imported list, so
	 * those schemas keep a read-only reference. Any other answer, closing the dialog included,
	 * removes the id from those schemas.
	 */
	public void desplazarDerecha() {
		int filaSeleccionada = view.getTableEstructurasPropias().getSelectedRow();
		String estructuraSeleccionada = (String) view.getTableEstructurasPropias().getValueAt(filaSeleccionada, 0);
		Estructura estructura = managerEstructuras.getEstructurasNombre().get(estructuraSeleccionada);

		int filaArea = view.getTableAreas().getSelectedRow();
		String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaArea, 0);
		Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);

		// Comprobar si está en uso en algun esquema de esta area:
		ArrayList<Esquema> esquemas = new ArrayList<Esquema>();
		for (Esquema esq : area.getEsquemas()) {
			for (String idEstructura : esq.getIdEstructuras()) {
				if (estructura.getId().equals(idEstructura)) {
					esquemas.add(esq);
				}
			}
		}
		if (esquemas.size() > 0) {

			Object[] options = { "Mantener referencia", "Eliminar de esquemas" };

			int opcion = JOptionPane.showOptionDialog(view,
					"La estructura seleccionada est\u00E1 inclu\u00EDda en " + esquemas.size() + " esquemas del \u00E1rea "
							+ area.getNombre() + ". " + "\n\u00BFDesea mantener una referencia en modo lectura "
							+ "en este \u00E1rea o eliminarla la estructura de todos los esquemas?",
					"Estructura en uso", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);

			if (opcion != 0) {
				for (Esquema esq : esquemas) {
					esq.getIdEstructuras().remove(estructura.getId());
				}
			} else
				area.getIdEstructurasImportadas().add(estructura.getId());
		}

		// Cambiar ruta:
		estructura.setIdArea(areaSeleccionada.getId());

		// Guardarla:
		EstructuraDAO dao = EstructuraDAO.getInstance();
		// The structure is written as soon as its owner changes, while the area lists are saved
		// only by cerrarVentana.
		dao.guardarEstructura(estructura);

		// Cambiar ids entre areas:
		areaSeleccionada.getEstructuras().add(estructura);
		areaSeleccionada.getIdEstructuras().add(estructura.getId());
		area.getEstructuras().remove(estructura);
		area.getIdEstructuras().remove(estructura.getId());

		// Si existe, borrar de importadas.
		System.out.println("Estructura: " + estructura.getId());
		// The target now owns the structure, so its own import of that id is dropped; walking
		// backwards keeps the remaining indices valid while removing by index.
		for (int i = areaSeleccionada.getIdEstructurasImportadas().size() - 1; i >= 0; i--) {
			if (areaSeleccionada.getIdEstructurasImportadas().get(i).equals(estructura.getId())) {
				areaSeleccionada.getIdEstructurasImportadas().remove(i);
				System.out.println("Borro " + i);
			}
		}

		// The areas table is not rebuilt, since only structures changed.
		actualizarTablaIzquierda();
		actualizarTablaDerechaEstructuras();
		cambiarDatosModificacion();
	}

	/**
	 * Mirror of desplazarDerecha: takes the structure selected in the other area's table into the
	 * edited area. Here the schemas checked belong to the other area, and keeping a reference adds
	 * the id to that area's imported list.
	 */
	public void desplazarIzquierda() {
		int filaArea = view.getTableAreas().getSelectedRow();
		String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaArea, 0);
		Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);

		int filaEstructura = view.getTableEstructurasOtrasAreas().getSelectedRow();
		String estructuraSeleccionada = (String) view.getTableEstructurasOtrasAreas().getValueAt(filaEstructura, 0);
		Estructura estructura = managerEstructuras.getEstructurasNombre().get(estructuraSeleccionada);

		// Comprobar si esta en uso en algun esquema de otras areas:
		ArrayList<Esquema> esquemas = new ArrayList<Esquema>();
		for (Esquema esq : areaSeleccionada.getEsquemas()) {
			for (String idEstructura : esq.getIdEstructuras()) {
				if (estructura.getId().equals(idEstructura)) {
					esquemas.add(esq);
				}
			}
		}
		if (esquemas.size() > 0) {

			Object[] options = { "Mantener referencia", "Eliminar de esquemas" };

			int opcion = JOptionPane.showOptionDialog(view,
					"La estructura seleccionada est\u00E1 inclu\u00EDda en " + esquemas.size() + " esquemas del \u00E1rea "
							+ areaSeleccionada.getNombre() + ". " + "\n\u00BFDesea mantener una referencia en modo lectura "
							+ "en este \u00E1rea o eliminarla la estructura de todos los esquemas?",
					"Estructura en uso", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);

			if (opcion != 0) {
				for (Esquema esq : esquemas) {
					esq.getIdEstructuras().remove(estructura.getId());
				}
			} else
				areaSeleccionada.getIdEstructurasImportadas().add(estructura.getId());
		}

		// Cambiar ids entre areas:
		area.getEstructuras().add(estructura);
		area.getIdEstructuras().add(estructura.getId());
		areaSeleccionada.getEstructuras().remove(estructura);
		areaSeleccionada.getIdEstructuras().remove(estructura.getId());

		// Cambiar ruta:
		estructura.setIdArea(area.getId());

		// Guardarla:
		EstructuraDAO dao = EstructuraDAO.getInstance();
		dao.guardarEstructura(estructura);

		// Si existe, borrar de importadas.
		for (int i = area.getIdEstructurasImportadas().size() - 1; i >= 0; i--) {
			if (area.getIdEstructurasImportadas().get(i).equals(estructura.getId())) {
				area.getIdEstructurasImportadas().remove(i);
			}
		}

		actualizarTablaIzquierda();
		actualizarTablaDerechaEstructuras();
		cambiarDatosModificacion();
	}

	/**
	 * Sets the captions above the two ownership tables; the second names the selected area, or
	 * asks the user to pick one when none is selected.
	 */
	public void actualizarRealimentacion() {
		view.getLblRealimentacion().setText("Estructuras en " + area.getNombre());
		int filaArea = view.getTableAreas().getSelectedRow();
		if (filaArea < 0)
			view.getLblRealimentacion2().setText("Seleccione un \u00E1rea para ver sus estructuras.");
		else {
			String nombreAreaSeleccionada = (String) view.getTableAreas().getValueAt(filaArea, 0);
			Area areaSeleccionada = managerAreas.obtenerAreaPorNombre(nombreAreaSeleccionada);
			view.getLblRealimentacion2().setText("Estructuras en " + areaSeleccionada.getNombre());
		}
	}

	/**
	 * Shows the current user's name and groups in the status bar.
	 */
	private void actualizarBarraEstado() {
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		view.getLblUsuario().setText("Usuario: " + mua.obtenerUsuarioActual().getNombreUsuario());
		view.getLblGrupos().setText("Grupos: " + mua.textoGruposBarraEstado());
	}
	
	/**
	 * Stamps the current time and the current user as the last modification, then redraws the
	 * fields so the change shows at once. The name typed so far stays in its field: only OK
	 * applies it, through cambiarNombre.
	 */
	public void cambiarDatosModificacion() {
		Usuario usuario = managerUsuarioActual.obtenerUsuarioActual();
		area.setFechaModificacion(Calendar.getInstance());
		area.setIdUsuarioModificacion(usuario.getId());
		// actualizarCampos writes area.getNombre() into this field, so the typed text is read here
		// and put back afterwards.
		String nombre = view.getTextFieldNombre().getText();
		actualizarCampos();
		view.getTextFieldNombre().setText(nombre);
	}

}
