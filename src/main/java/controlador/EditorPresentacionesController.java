package controlador;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import modelo.Acabado;
import modelo.Aspecto;
import modelo.Presentacion;
import modelo.Propiedad;
import modelo.Usuario;

import utils.ManagerPresentaciones;
import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;
import utils.tablemodels.ModeloEditorPresentacionesAspecto;
import utils.tablemodels.ModeloEditorPresentacionesPropiedades;

import vista.EditorPresentaciones;
import vista.EditorTipoDatos;

/**
 * Singleton controller of the presentation editor. setView and inicializar must run before any
 * other method. The presentation is edited in place and saved when the window closes.
 */
public class EditorPresentacionesController {

	private static EditorPresentacionesController INSTANCE = null;
	private EditorPresentaciones view;
	private Presentacion presentacion;
	private int tipo;
	/**
	 * Name the presentation had when the editor opened; null for a new presentation.
	 */
	private String nombreAntiguo;
	/**
	 * Finish values as typed in the "Acabado" fields, in the order of the presentation's finishes.
	 */
	private List<String> valoresAcabado = new ArrayList<String>();

	private EditorPresentacionesController() {
	}

	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EditorPresentacionesController();
		}
	}

	public static EditorPresentacionesController getInstance() {
		createInstance();
		return INSTANCE;
	}

	public void setView(EditorPresentaciones view) {
		this.view = view;
	}

	/**
	 * Fills the window with the given presentation, or with a new one of the given type (0 private,
	 * 1 public) when it is null.
	 */
	public void inicializar(Presentacion presentacion, int tipo) {
		this.tipo = tipo;
		ManagerPresentaciones manager = ManagerPresentaciones.getInstance();
		if (presentacion == null) {
			// First free name: Presentacion, then Presentacion2, Presentacion3 and so on.
			int i = 2;
			String nombre = "Presentacion";
			while (manager.listarNombrePresentaciones().contains(nombre)) {
				nombre = "Presentacion" + i;
				i++;
			}
			this.presentacion = new Presentacion(nombre, tipo);
			this.nombreAntiguo = null;
		} else {
			this.presentacion = presentacion;
			this.nombreAntiguo = presentacion.getNombre();
		}
		// The presentation and the finish values must be in place before the fields are written,
		// since their document listeners store into them.
		valoresAcabado = new ArrayList<String>();
		for (Acabado a : this.presentacion.getAcabados()) {
			valoresAcabado.add(String.valueOf(a.getValor()));
		}
		view.getTextNombre().setText(this.presentacion.getNombre());

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		view.getTextCreacion().setText(sdf.format(this.presentacion.getCreacion().getTime()));
		view.getTextUltimaModificacion().setText(sdf.format(this.presentacion.getModificacion().getTime()));
		view.getTextAutor().setText(nombreUsuario(this.presentacion.getIdUsuarioCreacion()));
		view.getTextAutorModificacion().setText(nombreUsuario(this.presentacion.getIdUsuarioModificacion()));

		JTable tablePropiedades = view.getTablePropiedades();
		tablePropiedades.setModel(new ModeloEditorPresentacionesPropiedades(this.presentacion.getPropiedades()));
		// The "Editar" column holds a JButton: it is painted as the button, and a click on it
		// selects the row and presses the button.
		tablePropiedades.setDefaultRenderer(JButton.class, new TableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				return (JButton) value;
			}
		});
		tablePropiedades.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				JTable table = (JTable) e.getSource();
				int fila = table.rowAtPoint(e.getPoint());
				int columna = table.columnAtPoint(e.getPoint());
				if (fila >= 0 && columna >= 0 && table.getColumnClass(columna) == JButton.class) {
					table.setRowSelectionInterval(fila, fila);
					((JButton) table.getValueAt(fila, columna)).doClick();
				}
			}
		});
		view.getTableAspecto().setModel(new ModeloEditorPresentacionesAspecto(this.presentacion.getAspectos()));
		aspectoHabilitarCampos();

		view.getTextFieldAcabado1().setText(valoresAcabado.get(0));
		view.getTextFieldAcabado2().setText(valoresAcabado.get(1));

		actualizarBarraEstado();
	}

	/**
	 * Unknown or missing users are shown as "[Desconocido]".
	 */
	private String nombreUsuario(String id) {
		Usuario usuario = ManagerUsuarios.getInstance().obtenerUsuarioPorID(id);
		if (usuario != null) {
			return usuario.getNombreUsuario();
		}
		return "[Desconocido]";
	}

	public Presentacion getPresentacion() {
		return presentacion;
	}

	public List<String> getValoresAcabado() {
		return valoresAcabado;
	}

	/**
	 * Edits of the properties table: column 0 is the visibility, column 2 the alias.
	 */
	public void propiedadesActualizarModelo(Object value, int row, int col) {
		Propiedad propiedad = presentacion.getPropiedades().get(row);
		if (col == 0) {
			propiedad.setVisible((Boolean) value);
		} else if (col == 2) {
			propiedad.setAlias((String) value);
		}
	}

	/**
	 * Opens the data type editor for the property of the selected row.
	 */
	public void abrirEditorTipoDatos() {
		int fila = view.getTablePropiedades().getSelectedRow();
		if (fila < 0) {
			return;
		}
		EditorTipoDatos etd = new EditorTipoDatos(view, presentacion.getPropiedades().get(fila));
		etd.setVisible(true);
		etd.setAlwaysOnTop(true);
		etd.setEnabled(true);
		view.setEnabled(false);
	}

	private Aspecto aspectoSeleccionado() {
		int fila = view.getTableAspecto().getSelectedRow();
		if (fila < 0) {
			return null;
		}
		return presentacion.getAspectos().get(fila);
	}

	/**
	 * The colour, font and size controls are on only while an aspect row is selected.
	 */
	public void aspectoHabilitarCampos() {
		boolean habilitar = aspectoSeleccionado() != null;
		view.getTextFieldColor().setEnabled(habilitar);
		view.getComboBoxFuente().setEnabled(habilitar);
		view.getComboBoxTamanyo().setEnabled(habilitar);
	}

	public void aspectoActualizarCampos() {
		Aspecto aspecto = aspectoSeleccionado();
		if (aspecto != null) {
			view.getTextFieldColor().setBackground(new Color(aspecto.getColor()));
			view.getComboBoxFuente().setSelectedItem(aspecto.getFuente());
			view.getComboBoxTamanyo().setSelectedItem(String.valueOf(aspecto.getTamanyo()));
		}
	}

	public void aspectoCambiarColor() {
		Aspecto aspecto = aspectoSeleccionado();
		if (aspecto != null) {
			Color color = JColorChooser.showDialog(view, "Color", new Color(aspecto.getColor()));
			if (color != null) {
				aspecto.setColor(color.getRGB());
				aspectoActualizarCampos();
			}
		}
	}

	public void aspectoCambiarFuente() {
		Aspecto aspecto = aspectoSeleccionado();
		if (aspecto != null) {
			aspecto.setFuente((String) view.getComboBoxFuente().getSelectedItem());
		}
	}

	public void aspectoCambiarTamanyo() {
		Aspecto aspecto = aspectoSeleccionado();
		if (aspecto != null) {
			aspecto.setTamanyo(Integer.parseInt((String) view.getComboBoxTamanyo().getSelectedItem()));
		}
	}

	/**
	 * Opens the presentations manual with this window minimized too, as the list window is once the
	 * manual has opened.
	 */
	public void abrirManual() {
		EditorTipoPresentacionController etpc = EditorTipoPresentacionController.getInstance();
		etpc.abrirManual();
		view.setState(etpc.getView().getState());
	}

	/**
	 * Saves the presentation and closes the window. A blank or taken name, or a finish value that
	 * is not a whole number, shows a message and leaves the window open.
	 */
	public void cerrarVentana() {
		ManagerPresentaciones manager = ManagerPresentaciones.getInstance();
		String nombre = view.getTextNombre().getText();
		if (nombre.trim().equals("")) {
			JOptionPane.showMessageDialog(view, "El nombre de la presentaci\u00f3n no puede estar vac\u00edo.", "Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		presentacion.setNombre(nombre);
		// An edited presentation is already listed under its own name.
		int veces = Collections.frequency(manager.listarNombrePresentaciones(), nombre);
		if (nombreAntiguo != null) {
			veces--;
		}
		if (veces > 0) {
			JOptionPane.showMessageDialog(view, "Ya existe una presentaci\u00f3n con el mismo nombre.", "Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			for (int i = 0; i < valoresAcabado.size(); i++) {
				presentacion.getAcabados().get(i).setValor(Integer.parseInt(valoresAcabado.get(i).trim()));
			}
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(view, "Los valores de acabado han de ser n\u00fameros enteros.", "Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		presentacion.setModificacion(Calendar.getInstance());
		presentacion.setIdUsuarioModificacion(ManagerUsuarioActual.getInstance().obtenerUsuarioActual().getId());
		if (nombreAntiguo != null) {
			manager.modificarPresentacion(presentacion, nombreAntiguo);
		} else if (tipo == Presentacion.PRIVADA) {
			manager.agregarPresentacionPrivada(presentacion);
		} else {
			manager.agregarPresentacionPublica(presentacion);
		}
		EditorTipoPresentacionController etpc = EditorTipoPresentacionController.getInstance();
		etpc.actualizarTablas();
		etpc.actualizarHabilitacionDisparos();
		view.getPreviousWindow().setEnabled(true);
		view.dispose();
	}

	private void actualizarBarraEstado() {
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		view.getLblUsuario().setText("Usuario: " + mua.obtenerUsuarioActual().getNombreUsuario());
		view.getLblGrupo().setText("Grupos: " + mua.textoGruposBarraEstado());
	}
}
