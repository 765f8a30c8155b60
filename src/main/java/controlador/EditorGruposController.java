/*
 * Controls the group-editing window: a table of group names from ManagerGrupos, plus name and
 * description fields for the selected group. ultimaFilaSeleccionada carries the selection across
 * each rebuild of the table model, and actualizarTabla clamps it into range. Renames and
 * description edits change the Grupo objects held by the manager, which are saved only in
 * cerrarVentana. inicializar must run first, since it sets the view and manager the other methods
 * use.
 */
package controlador;

import java.util.SortedSet;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import modelo.Grupo;

import utils.ManagerGrupos;
import utils.ManagerUsuarioActual;
import utils.tablemodels.ModeloGestionGrupos;

import vista.EditorGrupos;
import vista.GestionUsuariosGrupo;
import vista.NuevoGrupo;

public class EditorGruposController {
	private static EditorGruposController INSTANCE = null;
	private EditorGrupos view;
	private ManagerGrupos manager;
	/**
	 * Row to reselect after the table model is rebuilt; -1 means none and is turned into 0 on the
	 * next refresh.
	 */
	private int ultimaFilaSeleccionada;

	private EditorGruposController() {
	}

	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EditorGruposController();
		}
	}

	/**
	 * Calls the synchronized createInstance on every access, which builds the instance only the
	 * first time.
	 */
	public static EditorGruposController getInstance() {
		createInstance();
		return INSTANCE;
	}

	public void inicializar(EditorGrupos view) {
		this.view = view;
		manager = ManagerGrupos.getInstance();
		ultimaFilaSeleccionada = -1;
		actualizarTabla();
		// With no groups the fields start disabled; the -1 start value became the clamp result of
		// actualizarTabla.
		if (view.getTable().getRowCount() == 0) {
			deshabilitarCampos();
		}
		actualizarBarraEstado();
	}

	/**
	 * Clamps the remembered row into range: -1 becomes 0, and a row past the end becomes the last
	 * one, or -1 when the table is empty.
	 */
	public void actualizarTabla() {
		ListSelectionModel sm = this.view.getTable().getSelectionModel();
		SortedSet<String> listado = this.manager.listarGrupos();
		ModeloGestionGrupos modelo = new ModeloGestionGrupos(listado);
		this.view.getTable().setModel(modelo);
		if (this.ultimaFilaSeleccionada < 0) {
			this.ultimaFilaSeleccionada = 0;
		}
		if (this.ultimaFilaSeleccionada >= this.view.getTable().getRowCount()) {
			this.ultimaFilaSeleccionada = this.view.getTable().getRowCount() - 1;
		}
		sm.setSelectionInterval(this.ultimaFilaSeleccionada, this.ultimaFilaSeleccionada);
	}
	public void actualizarFilaSeleccionada() {
		ultimaFilaSeleccionada = this.view.getTable().getSelectedRow();
	}
	public void cerrarVentana() {
		// Groups are saved first, then the previous window is re-enabled. The main window's status
		// bar is refreshed after closing because the current user's groups text may have changed.
		this.manager.guardarGrupos();
		this.view.getPreviousWindow().setEnabled(true);
		this.view.dispose();
		EditorEstructurasController.getInstance().actualizarBarraEstado();
	}
	/**
	 * Re-enables what deshabilitarCampos turns off, makes the description editable again and
	 * restores its normal background.
	 */
	public void habilitarCampos() {
		view.getTextArea().setEnabled(true);
		view.getTextFieldNombre().setEnabled(true);
		view.getTextArea().setEditable(true);
		view.getTextArea().setBackground(UIManager.getColor("TextArea.background"));
		view.getEditarUsuariosButton().setEnabled(true);
	}
	public void deshabilitarCampos() {
		view.getTextArea().setEnabled(false);
		view.getTextFieldNombre().setEnabled(false);
		view.getTextArea().setEnabled(false);
		view.getTextArea().setBackground(UIManager.getColor("TextArea.disabledBackground"));
		view.getEditarUsuariosButton().setEnabled(false);
	}
	/**
	 * The new-group dialog gets this view and the editor is disabled while the dialog is open.
	 */
	public void agregarGrupo() {
		NuevoGrupo dialog = new NuevoGrupo();
		dialog.setVisible(true);
		dialog.setAlwaysOnTop(true);
		dialog.setView(view);
		view.setEnabled(false);
	}
	public void eliminarGrupo() {
		int filaSeleccionada = view.getTable().getSelectedRow();
		if (filaSeleccionada >= 0) {
			String grupoSeleccionado = (String) view.getTable().getModel().getValueAt(filaSeleccionada, 0);
			manager.eliminarGrupoPorNombre(grupoSeleccionado);
			// The refresh clamps the remembered row, so deleting the last row selects the new last
			// one; the row actually selected is then read back.
			this.actualizarTabla();
			if (view.getTable().getRowCount() == 0) {
				this.deshabilitarCampos();
			}
			this.actualizarFilaSeleccionada();
		}
	}
	/**
	 * Fills the fields from the group whose name is in the selected row, or clears them when
	 * nothing is selected.
	 */
	public void actualizarCampos() {
		int filaSeleccionada = view.getTable().getSelectedRow();
		String grupoSeleccionado;
		Grupo grupo;
		if (filaSeleccionada >= 0) {
			grupoSeleccionado = (String) view.getTable().getModel().getValueAt(filaSeleccionada, 0);
			grupo = manager.obtenerGrupoPorNombre(grupoSeleccionado);
			view.getTextArea().setText(grupo.getDescripcion());
			view.getTextFieldNombre().setText(grupo.getNombre());
		} else {
			view.getTextArea().setText("");
			view.getTextFieldNombre().setText("");
		}
	}
	public void cambiarNombre() {
		int filaSeleccionada = view.getTable().getSelectedRow();
		if (filaSeleccionada > -1) {
			String grupoSeleccionado = (String) view.getTable().getModel().getValueAt(filaSeleccionada, 0);
			Grupo grupo = manager.obtenerGrupoPorNombre(grupoSeleccionado);
			String nombre = view.getTextFieldNombre().getText();
			// Removed by id and reinserted under the new name so the sorted name listing stays
			// ordered. The refresh selects the row the renamed group now has in that listing.
			this.manager.eliminarGrupoPorID(grupo.getID());
			grupo.setNombre(nombre);
			this.manager.insertarGrupo(grupo);
			// headSet counts the names sorted before the new one, which is its index. For example,
			// renaming "d" to "b" among "a", "c", "d" gives 1.
			this.ultimaFilaSeleccionada = this.manager.listarGrupos().headSet(nombre).size();
			actualizarTabla();
			this.actualizarCampos();
		}
	}
	public void cambiarDescripcion() {
		int filaSeleccionada = view.getTable().getSelectedRow();
		if (filaSeleccionada > -1) {
			String grupoSeleccionado = (String) view.getTable().getModel().getValueAt(filaSeleccionada, 0);
			Grupo grupo = manager.obtenerGrupoPorNombre(grupoSeleccionado);
			String descripcion = view.getTextArea().getText();
			// Changes the Grupo object in place; it reaches storage only when cerrarVentana calls
			// guardarGrupos.
			grupo.setDescripcion(descripcion);
		}
	}
	/**
	 * Does nothing while no row is selected. When the table is empty, `deshabilitarCampos`
	 * disables the button that calls this. The editor stays disabled while the user dialog is open.
	 */
	public void abrirGestionUsuariosGrupo() {
		ManagerGrupos mg = ManagerGrupos.getInstance();
		int filaSeleccionada = this.view.getTable().getSelectedRow();
		if (filaSeleccionada < 0) {
			return;
		}
		String grupoSeleccionado = (String) this.view.getTable().getModel().getValueAt(filaSeleccionada, 0);
		Grupo grupo = mg.obtenerGrupoPorNombre(grupoSeleccionado);
		GestionUsuariosGrupo gug = new GestionUsuariosGrupo(this.view, grupo);
		gug.setVisible(true);
		gug.setAlwaysOnTop(true);
		gug.setEnabled(true);
		this.view.setEnabled(false);
	}
	private void actualizarBarraEstado() {
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		this.view.getLblUsuario().setText("Usuario: " + mua.obtenerUsuarioActual().getNombreUsuario());
		this.view.getLblGrupo().setText("Grupos: " + mua.textoGruposBarraEstado());
	}
}
