/*
 * Builds the Swing window for viewing and editing one Area. It has a toolbar at the top, a footer
 * for the user and groups, a metadata form on the left, and three tabs on the right for
 * structures, imported structures and group permissions. The constructor creates the components
 * and wires the listeners. Every listener forwards to the EditorAreasController, which is obtained
 * at the end of the constructor and then given this window, the Area and the operation type
 * through inicializar. Apart from copying the description text into the controller's Area, the
 * window holds no editing logic of its own. Public getters expose each live component to outside
 * code.
 */
package vista;

import controlador.EditorAreasController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import modelo.Area;

import utils.ManagerUsuarioActual;
import utils.tablemodels.ExampleModel;

/**
 * Ventana Editor de Áreas.
 */
@SuppressWarnings("serial")
public class EditorAreas extends JFrame {

	// Componentes standard de Java
	private JPanel contentPane;
	/**
	 * Top region. Its default FlowLayout is reconfigured in the constructor so the toolbar sits
	 * flush against the top-left corner.
	 */
	private JPanel panelNorth;
	private JPanel panelSouth;
	private JPanel panelCenter;
	/**
	 * Holds the metadata form. Its column in panelCenter has weight 0, so it keeps its own width
	 * when the window is resized.
	 */
	private JPanel panelCenterLeft;
	private JPanel panelCenterRight;
	private JLabel lblNombre;
	private JLabel lblDescripcin;
	private JLabel lblFechaCreacin;
	private JLabel lblAutor;
	private JLabel lblUltModificacin;
	private JLabel lblAutorModificacin;
	private JTextField textFieldNombre;
	private JTextField textFieldCreacion;
	private JTextField textFieldAutor;
	private JTextField textFieldFechaModificacion;
	private JTextField textFieldAutorModificacion;
	/**
	 * The only form component whose edits this class pushes into the controller's Area, through
	 * the document listener set in the constructor.
	 */
	private JTextArea textAreaDescripcion;
	private JScrollPane scrollPane;
	/**
	 * Tab order matters here. Index 0 is Estructuras, 1 is Estructuras Importadas and 2 is
	 * Permisos, and the change listener refreshes only on index 1.
	 */
	private JTabbedPane tabbedPane;
	private JPanel panelPermisos;
	private JLabel lblUsuario;
	private JLabel lblGrupos;

	// Barra de herramientas y botones de aceptar y ayuda
	private JToolBar toolBar;
	/**
	 * Toolbar button with the OK icon. It triggers the same controller call as closing the window.
	 */
	private JButton dea1button;
	private JButton dea2button;

	// Tabla con los permisos sobre el área
	private JTable tablePermisos;
	private JScrollPane scrollPane_1;
	private JPanel panelEstructuras;
	private JPanel panelLeft;
	private JPanel panelCenter2;
	private JPanel panelRight;
	private JLabel lblEstructuras;
	private JLabel lblEstructurasDelrea;
	/**
	 * Left-hand table of the imported-structures tab, to the left of dge1button and dge2button.
	 */
	private JTable tableEstructurasNoArea;
	/**
	 * Right-hand table of the imported-structures tab. The go-next icon of dge1button points
	 * toward it.
	 */
	private JTable tableEstructurasArea;
	private JScrollPane scrollPane_2;
	private JScrollPane scrollPane_3;

	// Botones para importar y desimportar estructuras de datos
	private JButton dge1button;
	private JButton dge2button;
	private JLabel lblGruposUsuarios;

	// Controlador
	private EditorAreasController controller;
	/**
	 * Stored from the constructor argument. This class reads it only through getPreviousWindow.
	 */
	private LocalizadorAreasEsquemas previousWindow;
	private JPanel panel;
	private JPanel panel_1;
	/**
	 * Feedback label placed in row 0 of the Estructuras tab, above tableEstructurasPropias.
	 */
	private JLabel lblRealimentacion;
	private JPanel panel_2;
	private JPanel panel_3;
	/**
	 * Sits between tableEstructurasPropias and tableAreas and calls desplazarDerecha.
	 */
	private JButton btnDerecha;
	private JButton btnIzquierda;
	private JPanel panel_4;
	private JPanel panel_5;
	/**
	 * Column 0 of the Estructuras tab. Selecting a row here calls habilitarDisparos.
	 */
	private JTable tableEstructurasPropias;
	/**
	 * Column 2 of the Estructuras tab. Its selection listener also refreshes the right-hand
	 * structures table and the feedback text.
	 */
	private JTable tableAreas;
	private JScrollPane scrollPane_4;
	private JScrollPane scrollPane_5;
	/**
	 * Column 3 of the Estructuras tab, to the right of tableAreas.
	 */
	private JTable tableEstructurasOtrasAreas;
	private JScrollPane scrollPane_6;
	private JPanel panel_6;
	/**
	 * Feedback label spanning columns 2 and 3 of the Estructuras tab, above tableAreas and
	 * tableEstructurasOtrasAreas.
	 */
	private JLabel lblRealimentacion2;

	/**
	 * Constructor
	 * @param previousWindow 
	 * 			La ventana anterior.
	 * @param area
	 * 			El área a editar.
	 * @param tipoOperacion
	 * 			El tipo de operación.
	 */
	public EditorAreas(LocalizadorAreasEsquemas previousWindow, Area area, int tipoOperacion) {
		// With DO_NOTHING_ON_CLOSE set below, the frame itself takes no action when closed, so the
		// outcome of the close box is decided by cerrarVentana. The listener reads the controller
		// field when the event fires, not when it is registered, so it uses the instance assigned
		// at the end of this constructor.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				controller.cerrarVentana();
			}

		});
		setTitle("Editor de Áreas");
		// Without this, JFrame's default HIDE_ON_CLOSE would hide the frame on its own, regardless
		// of what cerrarVentana does.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Opens at screen position 100, 100 with a size of 900 by 600 pixels.
		setBounds(100, 100, 900, 600);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		// La parte NORTE, conteniendo la botonera de operaciones
		panelNorth = new JPanel();
		// A new JPanel uses a FlowLayout by default, so the cast holds. Zero gaps and left
		// alignment put the toolbar right against the top-left corner.
		FlowLayout flowLayout_1 = (FlowLayout) panelNorth.getLayout();
		flowLayout_1.setHgap(0);
		flowLayout_1.setVgap(0);
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		contentPane.add(panelNorth, BorderLayout.NORTH);

		toolBar = new JToolBar();
		// A non-floatable toolbar cannot be dragged out of the window.
		toolBar.setFloatable(false);
		panelNorth.add(toolBar);

		dea1button = new JButton("");
		// Accepting runs the same cerrarVentana as the window's close box, so both ways out behave
		// alike.
		dea1button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				controller.cerrarVentana();
			}
		});
		// The leading slash resolves the icon from the classpath root rather than relative to the
		// vista package.
		dea1button.setIcon(new ImageIcon(EditorAreas.class.getResource("/resources/icons/ok_button.png")));
		toolBar.add(dea1button);

		dea2button = new JButton("");
		dea2button.setIcon(new ImageIcon(EditorAreas.class.getResource("/resources/icons/help-browser.png")));
		toolBar.add(dea2button);

		// La parte SUR, mostrando el usuario y los grupos del mismo al que pertenece
		panelSouth = new JPanel();
		// Same FlowLayout cast as the north panel. Only the vertical gap is removed, so the
		// default 5 px horizontal gap still separates the user and group labels.
		FlowLayout flowLayout = (FlowLayout) panelSouth.getLayout();
		flowLayout.setVgap(0);
		flowLayout.setAlignment(FlowLayout.LEFT);
		contentPane.add(panelSouth, BorderLayout.SOUTH);

		// Variable con el usuario que ha iniciado sesión
		this.lblUsuario = new JLabel("Usuario:");
		panelSouth.add(this.lblUsuario);

		// Variable con el grupo al que pertenece el usuario.
		this.lblGrupos = new JLabel("Grupos:");
		panelSouth.add(this.lblGrupos);

		// La parte CENTRAL, donde aparecen los formularios, una lista de permisos del área, etc.
		panelCenter = new JPanel();
		contentPane.add(panelCenter, BorderLayout.CENTER);
		// Column 0 asks for at least 225 px and has weight 0, while column 1 has weight 1.0. All
		// extra width therefore goes to the tabs: widening the window by 200 px widens
		// panelCenterRight by 200 px and leaves the form unchanged.
		GridBagLayout gbl_panelCenter = new GridBagLayout();
		gbl_panelCenter.columnWidths = new int[]{225, 0};
		gbl_panelCenter.rowHeights = new int[]{0, 0};
		gbl_panelCenter.columnWeights = new double[]{0.0, 1.0};
		// The single real row has weight 1.0 and takes all extra height. The trailing
		// Double.MIN_VALUE entry belongs to an extra zero-size slot and claims effectively none of
		// it.
		gbl_panelCenter.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelCenter.setLayout(gbl_panelCenter);

		// El panel con el formulario donde información acerca del área
		// (nombre, descripción, autor, etc.)
		panelCenterLeft = new JPanel();
		panelCenterLeft.setBorder(new LineBorder(Color.LIGHT_GRAY));
		GridBagConstraints gbc_panelCenterLeft = new GridBagConstraints();
		// The 5 px right inset keeps a gap between the form and the tabbed area.
		gbc_panelCenterLeft.insets = new Insets(0, 0, 0, 5);
		gbc_panelCenterLeft.fill = GridBagConstraints.BOTH;
		gbc_panelCenterLeft.gridx = 0;
		gbc_panelCenterLeft.gridy = 0;
		panelCenter.add(panelCenterLeft, gbc_panelCenterLeft);
		GridBagLayout gbl_panelCenterLeft = new GridBagLayout();
		gbl_panelCenterLeft.columnWidths = new int[]{0, 0, 0};
		// Eight slots for the seven rows used, 0 to 6. Only row 2, which holds the description,
		// has weight 1.0, so a window 100 px taller gives all 100 px to the description box.
		gbl_panelCenterLeft.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
		// Equal weights split extra width evenly between the label column and the field column.
		gbl_panelCenterLeft.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_panelCenterLeft.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelCenterLeft.setLayout(gbl_panelCenterLeft);

		this.lblNombre = new JLabel("Nombre:");
		GridBagConstraints gbc_lblNombre = new GridBagConstraints();
		gbc_lblNombre.anchor = GridBagConstraints.EAST;
		gbc_lblNombre.insets = new Insets(5, 5, 5, 5);
		gbc_lblNombre.gridx = 0;
		gbc_lblNombre.gridy = 0;
		panelCenterLeft.add(lblNombre, gbc_lblNombre);

		this.textFieldNombre = new JTextField();
		GridBagConstraints gbc_textFieldNombre = new GridBagConstraints();
		gbc_textFieldNombre.insets = new Insets(5, 5, 5, 5);
		gbc_textFieldNombre.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNombre.gridx = 1;
		gbc_textFieldNombre.gridy = 0;
		panelCenterLeft.add(textFieldNombre, gbc_textFieldNombre);
		textFieldNombre.setColumns(10);

		lblDescripcin = new JLabel("Descripción:");
		GridBagConstraints gbc_lblDescripcin = new GridBagConstraints();
		// Anchored to the top right of its cell in row 1. The description box itself sits below it
		// in row 2.
		gbc_lblDescripcin.anchor = GridBagConstraints.NORTHEAST;
		gbc_lblDescripcin.insets = new Insets(0, 5, 5, 5);
		gbc_lblDescripcin.gridx = 0;
		gbc_lblDescripcin.gridy = 1;
		panelCenterLeft.add(lblDescripcin, gbc_lblDescripcin);

		// El área de texto con la descripción del área. Se puede resizear si hay
		// mucho texto.
		scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		// Spans both columns so the description uses the full width of the form.
		gbc_scrollPane.gridwidth = 2;
		gbc_scrollPane.insets = new Insets(0, 5, 0, 5);
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 2;
		panelCenterLeft.add(scrollPane, gbc_scrollPane);

		this.textAreaDescripcion = new JTextArea();
		// Every edit copies the whole current text into the controller's Area and stamps it with
		// the current time and the id of the user from ManagerUsuarioActual. The Area therefore
		// always holds the latest text and the last editor. Text set from code also fires these
		// callbacks, so it is recorded as a modification as well.
		this.textAreaDescripcion.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				// The three callbacks have identical bodies, so insertion, removal and attribute
				// changes are all treated as the same kind of edit. Any change to this logic has
				// to be repeated in all three to keep them consistent.
				ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
				// getText returns the full document, not the changed fragment, so each event
				// replaces the stored description wholesale. Typing a, b and c fires three
				// inserts, and the Area ends holding abc.
				controller.getArea().setDescripcion(textAreaDescripcion.getText());
				// Calendar.getInstance returns a new Calendar set to the current moment in the
				// default time zone, so the date moves forward with each keystroke.
				controller.getArea().setFechaModificacion(Calendar.getInstance());
				// Expects obtenerUsuarioActual to return a user. The id recorded is that of
				// whoever is logged in when the edit happens.
				controller.getArea().setIdUsuarioModificacion(mua.obtenerUsuarioActual().getId());
			}
			
			@Override
			public void removeUpdate(DocumentEvent e) {
				ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
				controller.getArea().setDescripcion(textAreaDescripcion.getText());
				controller.getArea().setFechaModificacion(Calendar.getInstance());
				controller.getArea().setIdUsuarioModificacion(mua.obtenerUsuarioActual().getId());
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
				controller.getArea().setDescripcion(textAreaDescripcion.getText());
				controller.getArea().setFechaModificacion(Calendar.getInstance());
				controller.getArea().setIdUsuarioModificacion(mua.obtenerUsuarioActual().getId());
			}
		});
		// Word wrapping keeps the text within the scroll pane's width, so long descriptions grow
		// only downward and scroll vertically.
		textAreaDescripcion.setLineWrap(true);
		textAreaDescripcion.setWrapStyleWord(true);
		textAreaDescripcion.setSize(textAreaDescripcion.getPreferredSize());
		scrollPane.setViewportView(textAreaDescripcion);

		lblFechaCreacin = new JLabel("Creación:");
		GridBagConstraints gbc_lblFechaCreacin = new GridBagConstraints();
		gbc_lblFechaCreacin.anchor = GridBagConstraints.EAST;
		gbc_lblFechaCreacin.insets = new Insets(5, 0, 5, 5);
		gbc_lblFechaCreacin.gridx = 0;
		gbc_lblFechaCreacin.gridy = 3;
		panelCenterLeft.add(lblFechaCreacin, gbc_lblFechaCreacin);

		// Fecha de creación del área. No se puede modificar.
		textFieldCreacion = new JTextField();
		// A disabled field shows its text greyed out and can neither be focused nor typed into.
		textFieldCreacion.setEnabled(false);
		GridBagConstraints gbc_textFieldCreacion = new GridBagConstraints();
		gbc_textFieldCreacion.insets = new Insets(5, 5, 5, 5);
		gbc_textFieldCreacion.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldCreacion.gridx = 1;
		gbc_textFieldCreacion.gridy = 3;
		panelCenterLeft.add(textFieldCreacion, gbc_textFieldCreacion);
		textFieldCreacion.setColumns(10);

		// Autor del área. No se puede modificar.
		lblAutor = new JLabel("Autor:");
		GridBagConstraints gbc_lblAutor = new GridBagConstraints();
		gbc_lblAutor.anchor = GridBagConstraints.EAST;
		gbc_lblAutor.insets = new Insets(0, 0, 5, 5);
		gbc_lblAutor.gridx = 0;
		gbc_lblAutor.gridy = 4;
		panelCenterLeft.add(lblAutor, gbc_lblAutor);

		textFieldAutor = new JTextField();
		textFieldAutor.setEnabled(false);
		GridBagConstraints gbc_textFieldAutor = new GridBagConstraints();
		gbc_textFieldAutor.insets = new Insets(0, 5, 5, 5);
		gbc_textFieldAutor.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldAutor.gridx = 1;
		gbc_textFieldAutor.gridy = 4;
		panelCenterLeft.add(textFieldAutor, gbc_textFieldAutor);
		textFieldAutor.setColumns(10);

		// Última fecha de modificación del área. No se puede modificar
		lblUltModificacin = new JLabel("Ult. Modificación:");
		GridBagConstraints gbc_lblUltModificacin = new GridBagConstraints();
		gbc_lblUltModificacin.anchor = GridBagConstraints.EAST;
		gbc_lblUltModificacin.insets = new Insets(0, 0, 5, 5);
		gbc_lblUltModificacin.gridx = 0;
		gbc_lblUltModificacin.gridy = 5;
		panelCenterLeft.add(lblUltModificacin, gbc_lblUltModificacin);

		this.textFieldFechaModificacion = new JTextField();
		textFieldFechaModificacion.setEnabled(false);
		GridBagConstraints gbc_textFieldFechaModificacion = new GridBagConstraints();
		gbc_textFieldFechaModificacion.insets = new Insets(0, 5, 5, 5);
		gbc_textFieldFechaModificacion.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldFechaModificacion.gridx = 1;
		gbc_textFieldFechaModificacion.gridy = 5;
		panelCenterLeft.add(textFieldFechaModificacion, gbc_textFieldFechaModificacion);
		textFieldFechaModificacion.setColumns(10);

		// Autor de la última modificación del área. No se puede modificar.
		lblAutorModificacin = new JLabel("Autor Modificación:");
		GridBagConstraints gbc_lblAutorModificacin = new GridBagConstraints();
		gbc_lblAutorModificacin.anchor = GridBagConstraints.EAST;
		gbc_lblAutorModificacin.insets = new Insets(0, 0, 0, 5);
		gbc_lblAutorModificacin.gridx = 0;
		gbc_lblAutorModificacin.gridy = 6;
		panelCenterLeft.add(lblAutorModificacin, gbc_lblAutorModificacin);

		this.textFieldAutorModificacion = new JTextField();
		textFieldAutorModificacion.setEnabled(false);
		GridBagConstraints gbc_textFieldAutorModificacion = new GridBagConstraints();
		gbc_textFieldAutorModificacion.insets = new Insets(0, 5, 5, 5);
		gbc_textFieldAutorModificacion.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldAutorModificacion.gridx = 1;
		gbc_textFieldAutorModificacion.gridy = 6;
		panelCenterLeft.add(textFieldAutorModificacion, gbc_textFieldAutorModificacion);
		textFieldAutorModificacion.setColumns(10);

		// El panel donde irán representadas las estructuras importadas
		// y estructuras originales.
		panelCenterRight = new JPanel();
		GridBagConstraints gbc_panelCenterRight = new GridBagConstraints();
		gbc_panelCenterRight.fill = GridBagConstraints.BOTH;
		gbc_panelCenterRight.gridx = 1;
		gbc_panelCenterRight.gridy = 0;
		panelCenter.add(panelCenterRight, gbc_panelCenterRight);
		GridBagLayout gbl_panelCenterRight = new GridBagLayout();
		// A single cell with weight 1.0 in both directions, so the tabbed pane fills all of
		// panelCenterRight.
		gbl_panelCenterRight.columnWidths = new int[]{56, 0};
		gbl_panelCenterRight.rowHeights = new int[]{54, 0};
		gbl_panelCenterRight.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelCenterRight.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelCenterRight.setLayout(gbl_panelCenterRight);
		
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// Tabs are added in the order Estructuras, Estructuras Importadas and Permisos, so index 1
		// is the imported-structures tab. Inserting or reordering tabs changes which tab triggers
		// this refresh.
		tabbedPane.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt) {
		        JTabbedPane pane = (JTabbedPane)evt.getSource();
		        int sel = pane.getSelectedIndex();
		        // Refrescamos la tabla de Estructuras Importadas cuando seleccionamos el tab correspondiente.
		        if (sel==1) {
		        	// Runs on every switch to this tab, not only the first, so the tab shows the
		        	// controller's state at the moment it is opened. The contents refresh runs
		        	// before actualizarTablasImportadasYPermisos.
		        	controller.actualizarContenidoTablasImportadas();
		        	controller.actualizarTablasImportadasYPermisos();
		        }
			}
		});
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 0;
		panelCenterRight.add(tabbedPane, gbc_tabbedPane);
		
		panel = new JPanel();
		tabbedPane.addTab("Estructuras", null, panel, null);
		GridBagLayout gbl_panel = new GridBagLayout();
		// Column 0 holds tableEstructurasPropias, 1 the arrow buttons, 2 tableAreas and 3
		// tableEstructurasOtrasAreas. Columns 0, 2 and 3 have weight 1.0 and column 1 has 0, so
		// 300 px of extra width adds 100 px to each table and nothing to the buttons.
		gbl_panel.columnWidths = new int[]{0, 0, 400, 400, 0};
		gbl_panel.rowHeights = new int[]{-206, 0, 0};
		gbl_panel.columnWeights = new double[]{1.0, 0.0, 1.0, 1.0, Double.MIN_VALUE};
		// Row 0 holds the two feedback labels at their own height. Row 1, with weight 1.0, holds
		// the tables and takes all extra height.
		gbl_panel.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
		
		panel_1 = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.fill = GridBagConstraints.BOTH;
		gbc_panel_1.insets = new Insets(0, 0, 5, 5);
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 0;
		panel.add(panel_1, gbc_panel_1);
		panel_1.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		
		lblRealimentacion = new JLabel("sdf");
		panel_1.add(lblRealimentacion);
		
		panel_6 = new JPanel();
		FlowLayout flowLayout_2 = (FlowLayout) panel_6.getLayout();
		flowLayout_2.setAlignment(FlowLayout.LEFT);
		GridBagConstraints gbc_panel_6 = new GridBagConstraints();
		// Spanning columns 2 and 3 places lblRealimentacion2 above both tableAreas and
		// tableEstructurasOtrasAreas, while lblRealimentacion stays above tableEstructurasPropias
		// in column 0.
		gbc_panel_6.gridwidth = 2;
		gbc_panel_6.insets = new Insets(0, 0, 5, 5);
		gbc_panel_6.fill = GridBagConstraints.BOTH;
		gbc_panel_6.gridx = 2;
		gbc_panel_6.gridy = 0;
		panel.add(panel_6, gbc_panel_6);
		
		lblRealimentacion2 = new JLabel("New label");
		panel_6.add(lblRealimentacion2);
		
		panel_2 = new JPanel();
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		gbc_panel_2.fill = GridBagConstraints.BOTH;
		gbc_panel_2.insets = new Insets(0, 0, 0, 5);
		gbc_panel_2.gridx = 0;
		gbc_panel_2.gridy = 1;
		panel.add(panel_2, gbc_panel_2);
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[] {400, 0};
		gbl_panel_2.rowHeights = new int[] {0, 0};
		gbl_panel_2.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panel_2.setLayout(gbl_panel_2);
		
		scrollPane_4 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_4 = new GridBagConstraints();
		gbc_scrollPane_4.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_4.gridx = 0;
		gbc_scrollPane_4.gridy = 0;
		panel_2.add(scrollPane_4, gbc_scrollPane_4);
		
		// Each table gets its own ExampleModel instance, so changing one table's data does not
		// affect the others.
		tableEstructurasPropias = new JTable(new ExampleModel());
		// Single selection means at most one row of this table is selected at any time.
		tableEstructurasPropias.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final ListSelectionModel selectionModelPropias = tableEstructurasPropias.getSelectionModel();
		// Any selection change, including clearing the selection, calls habilitarDisparos. The
		// listeners on tableAreas, tableEstructurasOtrasAreas, tableEstructurasNoArea and
		// tableEstructurasArea make the same call, so a selection in any of these five tables
		// reaches the same controller method. There is no getValueIsAdjusting check, so the
		// listener also runs for the intermediate events of a mouse drag.
		selectionModelPropias.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				controller.habilitarDisparos();
			}
		});
		scrollPane_4.setViewportView(tableEstructurasPropias);
		
		panel_3 = new JPanel();
		GridBagConstraints gbc_panel_3 = new GridBagConstraints();
		// No fill is set, so the arrow buttons keep their preferred size and stay centred
		// vertically in the column between the tables.
		gbc_panel_3.insets = new Insets(0, 0, 0, 5);
		gbc_panel_3.gridx = 1;
		gbc_panel_3.gridy = 1;
		panel.add(panel_3, gbc_panel_3);
		GridBagLayout gbl_panel_3 = new GridBagLayout();
		gbl_panel_3.columnWidths = new int[]{0, 0};
		gbl_panel_3.rowHeights = new int[]{0, 0, 0};
		gbl_panel_3.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panel_3.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panel_3.setLayout(gbl_panel_3);
		
		btnDerecha = new JButton("");
		// The go-next icon points from tableEstructurasPropias toward tableAreas, the table on its
		// right.
		btnDerecha.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.desplazarDerecha();
			}
		});
		btnDerecha.setIcon(new ImageIcon(EditorAreas.class.getResource("/resources/icons/go-next.png")));
		GridBagConstraints gbc_btnDerecha = new GridBagConstraints();
		gbc_btnDerecha.insets = new Insets(0, 0, 5, 0);
		gbc_btnDerecha.gridx = 0;
		gbc_btnDerecha.gridy = 0;
		panel_3.add(btnDerecha, gbc_btnDerecha);
		
		btnIzquierda = new JButton("");
		// Placed below btnDerecha in row 1 of panel_3. Its go-previous icon points back toward
		// tableEstructurasPropias.
		btnIzquierda.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.desplazarIzquierda();
			}
		});
		btnIzquierda.setIcon(new ImageIcon(EditorAreas.class.getResource("/resources/icons/go-previous.png")));
		GridBagConstraints gbc_btnIzquierda = new GridBagConstraints();
		gbc_btnIzquierda.gridx = 0;
		gbc_btnIzquierda.gridy = 1;
		panel_3.add(btnIzquierda, gbc_btnIzquierda);
		
		panel_4 = new JPanel();
		GridBagConstraints gbc_panel_4 = new GridBagConstraints();
		gbc_panel_4.fill = GridBagConstraints.BOTH;
		gbc_panel_4.insets = new Insets(0, 0, 0, 5);
		gbc_panel_4.gridx = 2;
		gbc_panel_4.gridy = 1;
		panel.add(panel_4, gbc_panel_4);
		GridBagLayout gbl_panel_4 = new GridBagLayout();
		gbl_panel_4.columnWidths = new int[]{0, 0};
		gbl_panel_4.rowHeights = new int[]{0, 0};
		gbl_panel_4.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_4.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panel_4.setLayout(gbl_panel_4);
		
		scrollPane_5 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_5 = new GridBagConstraints();
		gbc_scrollPane_5.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_5.gridx = 0;
		gbc_scrollPane_5.gridy = 0;
		panel_4.add(scrollPane_5, gbc_scrollPane_5);
		
		tableAreas = new JTable(new ExampleModel());
		tableAreas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final ListSelectionModel selectionModelAreas = tableAreas.getSelectionModel();
		// Selecting an area triggers three controller calls in this order: habilitarDisparos, then
		// actualizarTablaDerechaEstructuras, then actualizarRealimentacion. A selection change
		// made from code, such as clearing the selection, fires the same sequence.
		selectionModelAreas.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				controller.habilitarDisparos();
				controller.actualizarTablaDerechaEstructuras();
				controller.actualizarRealimentacion();
			}
		});
		scrollPane_5.setViewportView(tableAreas);
		
		panel_5 = new JPanel();
		GridBagConstraints gbc_panel_5 = new GridBagConstraints();
		gbc_panel_5.fill = GridBagConstraints.BOTH;
		gbc_panel_5.gridx = 3;
		gbc_panel_5.gridy = 1;
		panel.add(panel_5, gbc_panel_5);
		GridBagLayout gbl_panel_5 = new GridBagLayout();
		gbl_panel_5.columnWidths = new int[]{0, 0};
		gbl_panel_5.rowHeights = new int[]{0, 0};
		gbl_panel_5.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_5.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panel_5.setLayout(gbl_panel_5);
		
		scrollPane_6 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_6 = new GridBagConstraints();
		gbc_scrollPane_6.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_6.gridx = 0;
		gbc_scrollPane_6.gridy = 0;
		panel_5.add(scrollPane_6, gbc_scrollPane_6);
		
		tableEstructurasOtrasAreas = new JTable(new ExampleModel());
		tableEstructurasOtrasAreas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final ListSelectionModel selectionModelOtrasAreas = tableEstructurasOtrasAreas.getSelectionModel();
		// Like the other structure tables, this table only reports selection changes to
		// habilitarDisparos.
		selectionModelOtrasAreas.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				controller.habilitarDisparos();
			}
		});
		scrollPane_6.setViewportView(tableEstructurasOtrasAreas);

		// La pestaña donde podremos gestionar las estructuras importadas.
		panelEstructuras = new JPanel();
		tabbedPane.addTab("Estructuras Importadas", null, panelEstructuras, null);
		GridBagLayout gbl_panelEstructuras = new GridBagLayout();
		// Columns 0 and 2 start at 300 px with weight 1.0, and the button column has weight 0. An
		// extra 200 px of width therefore adds 100 px to each table.
		gbl_panelEstructuras.columnWidths = new int[]{300, 0, 300, 0};
		gbl_panelEstructuras.rowHeights = new int[]{0, 0};
		gbl_panelEstructuras.columnWeights = new double[]{1.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_panelEstructuras.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelEstructuras.setLayout(gbl_panelEstructuras);
		
		// El panel de la izquierda, con la lista de las estructuras
		// que no pertenecen al área
		panelLeft = new JPanel();
		GridBagConstraints gbc_panelLeft = new GridBagConstraints();
		gbc_panelLeft.insets = new Insets(5, 5, 5, 5);
		gbc_panelLeft.fill = GridBagConstraints.BOTH;
		gbc_panelLeft.gridx = 0;
		gbc_panelLeft.gridy = 0;
		panelEstructuras.add(panelLeft, gbc_panelLeft);
		GridBagLayout gbl_panelLeft = new GridBagLayout();
		gbl_panelLeft.columnWidths = new int[]{59, 0};
		// Row 0 keeps the caption at its own height, and row 1 gives the table all extra height.
		gbl_panelLeft.rowHeights = new int[]{14, 0, 0};
		gbl_panelLeft.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelLeft.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelLeft.setLayout(gbl_panelLeft);

		lblEstructuras = new JLabel("Estructuras disponibles:");
		GridBagConstraints gbc_lblEstructuras = new GridBagConstraints();
		gbc_lblEstructuras.insets = new Insets(0, 0, 5, 0);
		gbc_lblEstructuras.anchor = GridBagConstraints.NORTHWEST;
		gbc_lblEstructuras.gridx = 0;
		gbc_lblEstructuras.gridy = 0;
		panelLeft.add(lblEstructuras, gbc_lblEstructuras);

		scrollPane_2 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_2 = new GridBagConstraints();
		gbc_scrollPane_2.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_2.gridx = 0;
		gbc_scrollPane_2.gridy = 1;
		panelLeft.add(scrollPane_2, gbc_scrollPane_2);

		tableEstructurasNoArea = new JTable(new ExampleModel());
		tableEstructurasNoArea.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final ListSelectionModel selectionModelNoArea = tableEstructurasNoArea.getSelectionModel();
		selectionModelNoArea.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				controller.habilitarDisparos();
			}
		});
		scrollPane_2.setViewportView(tableEstructurasNoArea);

		// Panel del centro con los botones para añadir o quitar estructuras del área
		panelCenter2 = new JPanel();
		GridBagConstraints gbc_panelCenter2 = new GridBagConstraints();
		gbc_panelCenter2.insets = new Insets(0, 0, 0, 5);
		gbc_panelCenter2.gridx = 1;
		gbc_panelCenter2.gridy = 0;
		panelEstructuras.add(panelCenter2, gbc_panelCenter2);
		GridBagLayout gbl_panelCenter2 = new GridBagLayout();
		gbl_panelCenter2.columnWidths = new int[]{0, 0};
		gbl_panelCenter2.rowHeights = new int[]{0, 0, 0};
		gbl_panelCenter2.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panelCenter2.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panelCenter2.setLayout(gbl_panelCenter2);

		dge1button = new JButton("");
		// dge1button, whose go-next icon points at the imported-structures table, calls importar.
		// dge2button, placed below it, calls desimportar.
		dge1button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				controller.importar();
			}
		});
		dge1button.setIcon(new ImageIcon(EditorAreas.class.getResource("/resources/icons/go-next.png")));
		GridBagConstraints gbc_dge1button = new GridBagConstraints();
		gbc_dge1button.insets = new Insets(0, 0, 5, 0);
		gbc_dge1button.gridx = 0;
		gbc_dge1button.gridy = 0;
		panelCenter2.add(dge1button, gbc_dge1button);

		dge2button = new JButton("");
		dge2button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				controller.desimportar();
			}
		});
		dge2button.setIcon(new ImageIcon(EditorAreas.class.getResource("/resources/icons/go-previous.png")));
		GridBagConstraints gbc_dge2button = new GridBagConstraints();
		gbc_dge2button.gridx = 0;
		gbc_dge2button.gridy = 1;
		panelCenter2.add(dge2button, gbc_dge2button);

		// Panel de la derecha con las estructuras importadas en el área.
		panelRight = new JPanel();
		GridBagConstraints gbc_panelRight = new GridBagConstraints();
		gbc_panelRight.insets = new Insets(5, 5, 5, 5);
		gbc_panelRight.fill = GridBagConstraints.BOTH;
		gbc_panelRight.gridx = 2;
		gbc_panelRight.gridy = 0;
		panelEstructuras.add(panelRight, gbc_panelRight);
		GridBagLayout gbl_panelRight = new GridBagLayout();
		// Row 0 holds the caption and row 1 the imported-structures table, which takes all extra
		// height through its weight of 1.0.
		gbl_panelRight.columnWidths = new int[]{139, 0};
		gbl_panelRight.rowHeights = new int[]{14, 0, 0};
		gbl_panelRight.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelRight.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelRight.setLayout(gbl_panelRight);

		lblEstructurasDelrea = new JLabel("Estructuras importadas:");
		GridBagConstraints gbc_lblEstructurasDelrea = new GridBagConstraints();
		gbc_lblEstructurasDelrea.insets = new Insets(0, 0, 5, 0);
		gbc_lblEstructurasDelrea.anchor = GridBagConstraints.NORTHWEST;
		gbc_lblEstructurasDelrea.gridx = 0;
		gbc_lblEstructurasDelrea.gridy = 0;
		panelRight.add(lblEstructurasDelrea, gbc_lblEstructurasDelrea);

		scrollPane_3 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_3 = new GridBagConstraints();
		gbc_scrollPane_3.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_3.gridx = 0;
		gbc_scrollPane_3.gridy = 1;
		panelRight.add(scrollPane_3, gbc_scrollPane_3);

		tableEstructurasArea = new JTable(new ExampleModel());
		tableEstructurasArea.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		final ListSelectionModel selectionModelArea = tableEstructurasArea.getSelectionModel();
		selectionModelArea.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				controller.habilitarDisparos();
			}
		});
		scrollPane_3.setViewportView(tableEstructurasArea);

		// La pestaña donde podremos gestionar los permisos sobre el área.
		panelPermisos = new JPanel();		
		tabbedPane.addTab("Permisos", null, panelPermisos, null);
		GridBagLayout gbl_panelPermisos = new GridBagLayout();
		gbl_panelPermisos.columnWidths = new int[]{0, 0};
		gbl_panelPermisos.rowHeights = new int[]{0, 0, 0};
		gbl_panelPermisos.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Row 0 holds the caption at its own height, and row 1, with weight 1.0, gives the
		// permissions table all remaining space.
		gbl_panelPermisos.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelPermisos.setLayout(gbl_panelPermisos);

		// Título de la lista de permisos.
		lblGruposUsuarios = new JLabel("Grupos de usuarios de la aplicación:");
		GridBagConstraints gbc_lblGruposUsuarios = new GridBagConstraints();
		gbc_lblGruposUsuarios.anchor = GridBagConstraints.WEST;
		gbc_lblGruposUsuarios.insets = new Insets(5, 5, 5, 5);
		gbc_lblGruposUsuarios.gridx = 0;
		gbc_lblGruposUsuarios.gridy = 0;
		panelPermisos.add(lblGruposUsuarios, gbc_lblGruposUsuarios);

		// Lista de permisos.
		scrollPane_1 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_1 = new GridBagConstraints();
		// There is no bottom or right inset, so the table reaches the lower and right edges of the
		// tab.
		gbc_scrollPane_1.insets = new Insets(5, 5, 0, 0);
		gbc_scrollPane_1.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_1.gridx = 0;
		gbc_scrollPane_1.gridy = 1;
		panelPermisos.add(scrollPane_1, gbc_scrollPane_1);

		tablePermisos = new JTable(new ExampleModel());
		// Of the six tables built here, only this one gets no selection listener, so selecting a
		// permission row triggers no controller call from this class.
		tablePermisos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane_1.setViewportView(tablePermisos);

		// Asignación de ventana anterior y controlador
		this.previousWindow = previousWindow;
		// The controller is assigned before inicializar runs, so any listener fired during
		// initialisation, such as the description listener when text is set, already finds it.
		this.controller = EditorAreasController.getInstance();
		// Runs last, after every component and listener exists, so inicializar can reach any
		// component through the getters.
		this.controller.inicializar(this, area, tipoOperacion);
	}

	/**
	 * The getters return the live components, so any change a caller makes to them shows on screen
	 * immediately.
	 */
	public JLabel getLblNombre() {
		return lblNombre;
	}

	/**
	 * The setters only replace the field. The new component is not added to any panel, so the one
	 * on screen stays as it was.
	 */
	public void setLblNombre(JLabel lblNombre) {
		this.lblNombre = lblNombre;
	}

	public JLabel getLblDescripcin() {
		return lblDescripcin;
	}

	public void setLblDescripcin(JLabel lblDescripcin) {
		this.lblDescripcin = lblDescripcin;
	}

	public JLabel getLblFechaCreacin() {
		return lblFechaCreacin;
	}

	public void setLblFechaCreacin(JLabel lblFechaCreacin) {
		this.lblFechaCreacin = lblFechaCreacin;
	}

	public JLabel getLblAutor() {
		return lblAutor;
	}

	public void setLblAutor(JLabel lblAutor) {
		this.lblAutor = lblAutor;
	}

	public JLabel getLblUltModificacin() {
		return lblUltModificacin;
	}

	public void setLblUltModificacin(JLabel lblUltModificacin) {
		this.lblUltModificacin = lblUltModificacin;
	}

	public JLabel getLblAutorModificacin() {
		return lblAutorModificacin;
	}

	public void setLblAutorModificacin(JLabel lblAutorModificacin) {
		this.lblAutorModificacin = lblAutorModificacin;
	}

	public JTextField getTextFieldNombre() {
		return textFieldNombre;
	}

	public void setTextFieldNombre(JTextField textFieldNombre) {
		this.textFieldNombre = textFieldNombre;
	}

	public JTextField getTextFieldCreacion() {
		return textFieldCreacion;
	}

	public void setTextFieldCreacion(JTextField textFieldCreacion) {
		this.textFieldCreacion = textFieldCreacion;
	}

	public JTextField getTextFieldAutor() {
		return textFieldAutor;
	}

	public void setTextFieldAutor(JTextField textFieldAutor) {
		this.textFieldAutor = textFieldAutor;
	}

	public JTextField getTextFieldFechaModificacion() {
		return textFieldFechaModificacion;
	}

	public void setTextFieldFechaModificacion(JTextField textFieldFechaModificacion) {
		this.textFieldFechaModificacion = textFieldFechaModificacion;
	}

	public JTextField getTextFieldAutorModificacion() {
		return textFieldAutorModificacion;
	}

	public void setTextFieldAutorModificacion(JTextField textFieldAutorModificacion) {
		this.textFieldAutorModificacion = textFieldAutorModificacion;
	}

	/**
	 * Setting text on the returned area fires the document listener, which also updates the Area's
	 * modification date and user.
	 */
	public JTextArea getTextAreaDescripcion() {
		return textAreaDescripcion;
	}

	/**
	 * The document listener stays on the original area, which remains inside the scroll pane after
	 * this call.
	 */
	public void setTextAreaDescripcion(JTextArea textAreaDescripcion) {
		this.textAreaDescripcion = textAreaDescripcion;
	}

	public JLabel getLblUsuario() {
		return lblUsuario;
	}

	public void setLblUsuario(JLabel lblUsuario) {
		this.lblUsuario = lblUsuario;
	}

	public JLabel getLblGrupos() {
		return lblGrupos;
	}

	public void setLblGrupos(JLabel lblGrupos) {
		this.lblGrupos = lblGrupos;
	}

	/**
	 * The returned button keeps the action listener added in the constructor, so clicking it still
	 * calls cerrarVentana.
	 */
	public JButton getDea1button() {
		return dea1button;
	}

	public void setDea1button(JButton dea1button) {
		this.dea1button = dea1button;
	}

	public JButton getDea2button() {
		return dea2button;
	}

	public void setDea2button(JButton dea2button) {
		this.dea2button = dea2button;
	}

	/**
	 * The permissions table shown in the Permisos tab. It starts with an empty ExampleModel of its
	 * own.
	 */
	public JTable getTablePermisos() {
		return tablePermisos;
	}

	public void setTablePermisos(JTable tablePermisos) {
		this.tablePermisos = tablePermisos;
	}

	public JLabel getLblEstructuras() {
		return lblEstructuras;
	}

	public void setLblEstructuras(JLabel lblEstructuras) {
		this.lblEstructuras = lblEstructuras;
	}

	public JLabel getLblEstructurasDelrea() {
		return lblEstructurasDelrea;
	}

	public void setLblEstructurasDelrea(JLabel lblEstructurasDelrea) {
		this.lblEstructurasDelrea = lblEstructurasDelrea;
	}

	/**
	 * Selection changes on the returned table call habilitarDisparos.
	 */
	public JTable getTableEstructurasNoArea() {
		return tableEstructurasNoArea;
	}

	public void setTableEstructurasNoArea(JTable tableEstructurasNoArea) {
		this.tableEstructurasNoArea = tableEstructurasNoArea;
	}

	public JTable getTableEstructurasArea() {
		return tableEstructurasArea;
	}

	public void setTableEstructurasArea(JTable tableEstructurasArea) {
		this.tableEstructurasArea = tableEstructurasArea;
	}

	/**
	 * The returned button keeps its importar listener. Callers can enable or disable it without
	 * rewiring anything.
	 */
	public JButton getDge1button() {
		return dge1button;
	}

	public void setDge1button(JButton dge1button) {
		this.dge1button = dge1button;
	}

	public JButton getDge2button() {
		return dge2button;
	}

	public void setDge2button(JButton dge2button) {
		this.dge2button = dge2button;
	}

	public JLabel getLblGruposUsuarios() {
		return lblGruposUsuarios;
	}

	public void setLblGruposUsuarios(JLabel lblGruposUsuarios) {
		this.lblGruposUsuarios = lblGruposUsuarios;
	}

	/**
	 * Returns the window passed to the constructor, unless setPreviousWindow has replaced it.
	 */
	public LocalizadorAreasEsquemas getPreviousWindow() {
		return previousWindow;
	}

	public void setPreviousWindow(LocalizadorAreasEsquemas previousWindow) {
		this.previousWindow = previousWindow;
	}

	public JLabel getLblRealimentacion() {
		return lblRealimentacion;
	}

	public void setLblRealimentacion(JLabel lblRealimentacion) {
		this.lblRealimentacion = lblRealimentacion;
	}

	/**
	 * The returned button keeps its desplazarDerecha listener, so callers can change only its
	 * enabled state or look.
	 */
	public JButton getBtnDerecha() {
		return btnDerecha;
	}

	public void setBtnDerecha(JButton btnDerecha) {
		this.btnDerecha = btnDerecha;
	}

	public JButton getBtnIzquierda() {
		return btnIzquierda;
	}

	public void setBtnIzquierda(JButton btnIzquierda) {
		this.btnIzquierda = btnIzquierda;
	}

	public JTable getTableEstructurasPropias() {
		return tableEstructurasPropias;
	}

	public void setTableEstructurasPropias(JTable tableEstructurasPropias) {
		this.tableEstructurasPropias = tableEstructurasPropias;
	}

	/**
	 * Changing this table's selection from outside runs the same three controller calls as a click
	 * does.
	 */
	public JTable getTableAreas() {
		return tableAreas;
	}

	/**
	 * The selection listener stays on the table built in the constructor, not on the replacement.
	 */
	public void setTableAreas(JTable tableAreas) {
		this.tableAreas = tableAreas;
	}

	public JTable getTableEstructurasOtrasAreas() {
		return tableEstructurasOtrasAreas;
	}

	public void setTableEstructurasOtrasAreas(JTable tableEstructurasOtrasAreas) {
		this.tableEstructurasOtrasAreas = tableEstructurasOtrasAreas;
	}

	/**
	 * The label above tableAreas and tableEstructurasOtrasAreas.
	 */
	public JLabel getLblRealimentacion2() {
		return lblRealimentacion2;
	}

	public void setLblRealimentacion2(JLabel lblRealimentacion2) {
		this.lblRealimentacion2 = lblRealimentacion2;
	}

	/**
	 * Calling setSelectedIndex(1) on the returned pane runs the imported-structures refresh just
	 * as a click does.
	 */
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/**
	 * The change listener stays on the pane built in the constructor. After this call the field no
	 * longer refers to that pane, although the original is still the one on screen.
	 */
	public void setTabbedPane(JTabbedPane tabbedPane) {
		this.tabbedPane = tabbedPane;
	}

}
