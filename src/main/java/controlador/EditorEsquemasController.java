package controlador;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import modelo.Area;
import modelo.Esquema;
import modelo.Estructura;
import modelo.Presentacion;
import modelo.Usuario;

import utils.HTMLUtils;
import utils.MSWordUtils;
import utils.ManagerAreas;
import utils.ManagerEstructuras;
import utils.ManagerPresentaciones;
import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;
import utils.tablemodels.ModeloAreasEstructuras;

import vista.EditorEsquemas;

public class EditorEsquemasController {

	/**
	 * There is one shared controller. inicializar resets every field, so state belongs to the last
	 * window initialised.
	 */
	private static EditorEsquemasController INSTANCE = null;
	private EditorEsquemas view;
	private Esquema esquema;
	private int tipoOperacion;
	private Area area;
	private ManagerEstructuras managerEstructuras;
	private ArrayList<Estructura> tablaIzquierda;
	private ArrayList<Estructura> tablaDerecha;
	private ManagerAreas managerAreas;
	private ManagerUsuarioActual managerUsuarioActual;
	private ManagerUsuarios managerUsuarios;

	public static int NUEVA = 0;
	public static int MODIFICAR = 1;

	private EditorEsquemasController() {

	}

	private synchronized static void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EditorEsquemasController();
		}
	}

	public static EditorEsquemasController getInstance() {
		createInstance();
		return INSTANCE;
	}

	/**
	 * Inicialización del controlador. Inicializa todos los datos.
	 * 
	 * @param view
	 *            Ventana de edición.
	 * @param esquema
	 *            Esquema que vamos a editar
	 * @param tipoOperacion
	 *            Tipo de operación.
	 */
	public void inicializar(EditorEsquemas view, Esquema esquema, int tipoOperacion) {
		this.view = view;
		this.esquema = esquema;
		this.tipoOperacion = tipoOperacion;
		this.managerEstructuras = ManagerEstructuras.getInstance();
		this.managerAreas = ManagerAreas.getInstance();
		this.managerUsuarioActual = ManagerUsuarioActual.getInstance();
		this.managerUsuarios = ManagerUsuarios.getInstance();
		// The area comes from the esquema's area id, and the loops below use it without a null
		// check.
		this.area = managerAreas.obtenerAreaPorID(esquema.getIdArea());
		this.tablaIzquierda = new ArrayList<Estructura>();
		this.tablaDerecha = new ArrayList<Estructura>();
		// Rellenamos las tablas
		// Añadimos todas las estructuras del área
		for (Estructura e : area.getEstructuras()) {
			tablaIzquierda.add(e);
		}
		for (String id : area.getIdEstructurasImportadas()) {
			// Imported ids with no known structure are skipped.
			Estructura e = managerEstructuras.getEstructurasID().get(id);
			if (e != null)
				tablaIzquierda.add(e);
		}
		for (String id : esquema.getIdEstructuras()) {
			// Eliminamos los que forman parte del esquema
			Estructura e = managerEstructuras.getEstructurasID().get(id);
			if (e != null) {
				tablaDerecha.add(e);
				// A structure already in the esquema is shown only on the right. remove(Object)
				// drops its first match on the left.
				tablaIzquierda.remove(e);
			}
		}
		// Fields and tables are filled first, so the buttons are enabled from the restored
		// selections.
		actualizarCampos();
		actualizarTablas();
		habilitarDisparos();
		actualizarBarraEstado();
	}

	/**
	 * Actualiza los datos de la ventana.
	 */
	private void actualizarTablas() {
		actualizarTablaIzquierda();
		actualizarTablaDerecha();
	}

	/**
	 * Actualiza la tabla derecha.
	 */
	private void actualizarTablaDerecha() {
		int fila = view.getTableEstructurasVisibles().getSelectedRow();
		ModeloAreasEstructuras modelo = new ModeloAreasEstructuras(tablaDerecha);
		view.getTableEstructurasVisibles().setModel(modelo);
		// The selected row index is kept across the model swap and clamped to the new last row.
		// For example, with row 3 selected and the list shrunk to 3 rows, the selection moves to
		// row 2. With no selection, or an empty table, the index stays -1.
		fila = Math.min(fila, view.getTableEstructurasVisibles().getRowCount() - 1);
		view.getTableEstructurasVisibles().getSelectionModel().setSelectionInterval(fila, fila);
	}

	/**
	 * Actualiza la tabla izquierda.
	 */
	private void actualizarTablaIzquierda() {
		int fila = view.getTableEstructurasNoVisibles().getSelectedRow();
		ModeloAreasEstructuras modelo = new ModeloAreasEstructuras(tablaIzquierda);
		view.getTableEstructurasNoVisibles().setModel(modelo);
		// The selected row is clamped the same way as in the right table, so a removal from the
		// end keeps a row selected.
		fila = Math.min(fila, view.getTableEstructurasNoVisibles().getRowCount() - 1);
		view.getTableEstructurasNoVisibles().getSelectionModel().setSelectionInterval(fila, fila);
	}

	/**
	 * Cierra la ventana, comprobando los cambios
	 */
	public void cerrarVentana() {
		// The window stays open while the name is rejected. Each accepted close stamps the current
		// user and date, even with no edits.
		if (cambiarNombre()) {
			cambiarDatosModificacion();
			view.getPreviousWindow().setEnabled(true);
			view.dispose();
			LocalizadorAreasEsquemasController clae = LocalizadorAreasEsquemasController.getInstance();
			clae.actualizarTablas();
		}
	}

	/**
	 * Actualiza los campos de la ventana.
	 */
	private void actualizarCampos() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		view.getTextFieldNombre().setText(esquema.getNombre());
		view.getTextAreaDescripcion().setText(esquema.getDescripcion());
		view.getTextFieldCreacion().setText(sdf.format(esquema.getFechaCreacion().getTime()));
		view.getTextFieldFechaModificacion().setText(sdf.format(esquema.getFechaModificacion().getTime()));
		// Mostramos el autor de creación
		String idCreacion = esquema.getIdAutorCreacion();
		String idModificacion = esquema.getIdAutorModificacion();
		Usuario usuarioCreacion = managerUsuarios.obtenerUsuarioPorID(idCreacion);
		Usuario usuarioModificacion = managerUsuarios.obtenerUsuarioPorID(idModificacion);
		if (usuarioCreacion != null) {
			view.getTextFieldAutor().setText(usuarioCreacion.getNombreUsuario());
		} else {
			// Unknown author ids are shown as "[Desconocido]" instead of being left blank.
			view.getTextFieldAutor().setText("[Desconocido]");
		}
		if (usuarioModificacion != null) {
			view.getTextFieldAutorModificacion().setText(usuarioModificacion.getNombreUsuario());
		} else {
			view.getTextFieldAutorModificacion().setText("[Desconocido]");
		}
		
		ManagerPresentaciones mp = ManagerPresentaciones.getInstance();
		Presentacion presentacionEsquema = mp.buscarPorId(esquema.getIdPresentacion());
		if( presentacionEsquema != null && mp.getPresentacionesPublicas().contains(presentacionEsquema) ) {
			view.getComboBoxPresentacion().setSelectedItem(presentacionEsquema);
		} else {
			view.getComboBoxPresentacion().setSelectedItem(mp.getPresentacionDefault() );
			// The fallback is written back into the esquema, so an unknown or non-public
			// presentation id is replaced by the default.
			esquema.setIdPresentacion( mp.getPresentacionDefault().getId() );
		}
		
	}

	/**
	 * Comprueba que solo si los campos son vialidos para el cambio de nombre
	 * 
	 * @return true si podemos proceder con el cambio de nombre
	 */
	private boolean cambiarNombre() {
		String nuevoNombre = view.getTextFieldNombre().getText();
		// In NUEVA mode the name is always checked. In MODIFICAR mode it is checked only when it
		// differs from the current name.
		if (tipoOperacion == NUEVA || (tipoOperacion == MODIFICAR && !esquema.getNombre().equals(nuevoNombre))) {
			// Comprobaciones
			if (area.listarNombresEsquemas().contains(nuevoNombre)) {
				// A name already in the area is rejected, except in NUEVA mode when it equals the
				// esquema's own name. In that case it is accepted unchanged.
				if (tipoOperacion == MODIFICAR || (tipoOperacion == NUEVA && !esquema.getNombre().equals(nuevoNombre))) {
					// Si el nombre es distinto y ya hay otro esquema con otro id, es un error.
					JOptionPane.showMessageDialog(view,
							"Ya existe un esquema con el mismo nombre para el área " + area.getNombre() + ".", "Error",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} else {
				// The blank-name check runs only for names not already in the area.
				if (nuevoNombre.trim().equals("")) {
					JOptionPane.showMessageDialog(view, "El campo de nombre de esquema no puede estar vacío.", "Error",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// Si no hay otro esquema con el mismo nombre, cambiamos
				esquema.setNombre(nuevoNombre);
			}
		}
		return true;
	}

	/**
	 * Evento para la excluir una estructura del esquema
	 */
	public void excluirEstructura() {

		int filaSeleccionada = view.getTableEstructurasVisibles().getSelectedRow();
		// Column 1 is read as the structure name, which is then resolved by name. A row must be
		// selected; the button is disabled at -1.
		String nombreEstructura = (String) view.getTableEstructurasVisibles().getValueAt(filaSeleccionada, 1);
		Estructura estructura = managerEstructuras.getEstructurasNombre().get(nombreEstructura);
		// The id list and tablaDerecha are changed together so the esquema and the right table
		// stay in step.
		esquema.getIdEstructuras().remove(estructura.getId());

		tablaDerecha.remove(estructura);
		tablaIzquierda.add(estructura);
		// Se dibujan las tablas
		actualizarTablas();
		// Cambiamos la fecha y autor la modificación
		cambiarDatosModificacion();
	}

	/**
	 * Evento para incluir una estructura en el esquema.
	 */
	public void incluirEstructura() {
		int filaSeleccionada = view.getTableEstructurasNoVisibles().getSelectedRow();
		String nombreEstructura = (String) view.getTableEstructurasNoVisibles().getValueAt(filaSeleccionada, 1);
		Estructura estructura = managerEstructuras.getEstructurasNombre().get(nombreEstructura);
		// The id is added to the esquema before the tables move, keeping the id list and
		// tablaDerecha in step.
		esquema.getIdEstructuras().add(estructura.getId());

		tablaIzquierda.remove(estructura);
		tablaDerecha.add(estructura);
		// Se dibujan las tablas
		actualizarTablas();
		// Cambiamos la fecha y autor la modificación
		cambiarDatosModificacion();
	}

	/**
	 * Devuelve el esquema manejado por este controlador
	 * 
	 * @return El esquema.
	 */
	public Esquema getEsquema() {
		return esquema;
	}

	/**
	 * Establece el esquema manejado por este controlador
	 * 
	 * @param esquema
	 */
	public void setEsquema(Esquema esquema) {
		this.esquema = esquema;
	}

	/**
	 * Habilita o deshabilita los botones de la ventana.
	 */
	public void habilitarDisparos() {
		int filaTablaIzquierda = view.getTableEstructurasNoVisibles().getSelectedRow();
		int filaTablaDerecha = view.getTableEstructurasVisibles().getSelectedRow();
		if (filaTablaIzquierda < 0) {
			view.getDge1button().setEnabled(false);
		} else {
			view.getDge1button().setEnabled(true);
		}
		if (filaTablaDerecha < 0) {
			view.getDge2button().setEnabled(false);
		} else {
			view.getDge2button().setEnabled(true);
		}
		// Si solo tenemos acceso de lectura, desactivamos todo menos los botones de
		// exportar
		int permiso = managerUsuarioActual.calcularNivelAcceso(area);
		// Solo lectura
		if (permiso == Area.LECTURA) {
			// This runs after the selection checks above, so read-only access overrides them. Only
			// the export buttons keep their state.
			view.getTableEstructurasNoVisibles().setEnabled(false);
			view.getTableEstructurasVisibles().setEnabled(false);
			view.getDge1button().setEnabled(false);
			view.getDge2button().setEnabled(false);
			view.getDee1button().setEnabled(false);
			view.getTextAreaDescripcion().setEditable(false);
			view.getTextFieldNombre().setEditable(false);
		}
	}

	/**
	 * Evento para generar el esquema en formato HTML.
	 */
	public void generarHTML() {
		HTMLUtils.generarEsquemaHTML(esquema);
		// Minimizamos todas las ventanas
		view.setState(JFrame.ICONIFIED);
		// This assumes a chain of two previous windows; all three are minimised.
		view.getPreviousWindow().setState(JFrame.ICONIFIED);
		view.getPreviousWindow().getPreviousWindow().setState(JFrame.ICONIFIED);
	}
	
	/**
	 * Cambiamos la presentación seleccionada.
	 */
	public void cambiarPresentacion() {
		Presentacion presentacionSeleccionada = (Presentacion) view.getComboBoxPresentacion().getSelectedItem(); 
		esquema.setIdPresentacion( presentacionSeleccionada.getId() );
	}


	/**
	 * Evento para generar el esquema en MS Word.
	 */
	public void generarWord() {
		MSWordUtils word = new MSWordUtils(esquema);
		word.generarMSWordEsquema();
		view.setState(JFrame.ICONIFIED);
		view.getPreviousWindow().setState(JFrame.ICONIFIED);
		view.getPreviousWindow().getPreviousWindow().setState(JFrame.ICONIFIED);
	}

	/**
	 * Devuelve la ventana
	 * 
	 * @return Ventana de edición del esquema.
	 */
	public EditorEsquemas getView() {
		return view;
	}

	/**
	 * Establece la ventana.
	 * 
	 * @param view
	 *            Ventana de edición del Esquema.
	 */
	public void setView(EditorEsquemas view) {
		this.view = view;
	}

	/**
	 * Validamos los objetos visibles del esquema.
	 */
	public void validar() {

		// Obtenemos la presentación seleccionada
		ManagerPresentaciones mp = ManagerPresentaciones.getInstance();
		Presentacion presentacion = mp.buscarPorId( esquema.getIdPresentacion() );
		// A private presentation is validated as the default, the same as a missing one.
		if( presentacion == null || presentacion.getTipo() == Presentacion.PRIVADA) {
			presentacion = mp.getPresentacionDefault();
		}		
		
		String informe = "";
		for (String id : esquema.getIdEstructuras()) {
			Estructura e = managerEstructuras.getEstructurasID().get(id);
			if (e != null) {
				informe += e.validar(presentacion);
			}
		}
		if (informe.equals("")) {
			JOptionPane.showMessageDialog(view,
					"El equema validado es correcto. No se han detectado errores.",
					"Error de validación", JOptionPane.INFORMATION_MESSAGE);
		} else {
			StringBuffer subinforme = new StringBuffer();
			subinforme.append("El visualizacion validado no es correcto. Se han encontrado los siguientes errores: \n\n");
			// Reports longer than 500 characters show their first 499 followed by an ellipsis. An
			// 800-character report shows 499; one of exactly 500 is shown whole.
			if (informe.length() > 500) {
				subinforme.append(informe.substring(0, 499));
				subinforme.append("...\n...");
			} else {
				subinforme.append(informe);
			}
			JOptionPane.showMessageDialog(view, subinforme.toString(), "Error de validación",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Actualiza la barra de estado de la ventana.
	 */
	private void actualizarBarraEstado() {
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		view.getLblUsuario().setText("Usuario: " + mua.obtenerUsuarioActual().getNombreUsuario());
		view.getLblGrupos().setText("Grupos: " + mua.textoGruposBarraEstado());
	}

	/**
	 * Cambiamos los datos de modificación cuando se produce un cambio en el
	 * esquema.
	 */
	public void cambiarDatosModificacion() {
		Usuario usuario = managerUsuarioActual.obtenerUsuarioActual();
		// Calendar.getInstance() gives the current time in the default time zone.
		esquema.setFechaModificacion(Calendar.getInstance());
		esquema.setIdAutorModificacion(usuario.getId());
		// The name typed so far stays in the field: only OK applies it, through cambiarNombre.
		String nombre = view.getTextFieldNombre().getText();
		actualizarCampos();
		view.getTextFieldNombre().setText(nombre);
	}
}
