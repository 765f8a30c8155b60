/*
 * Builds the Swing window for editing one Esquema and forwards each user action to
 * EditorEsquemasController. The constructor lays out a toolbar, a left form with name,
 * description, presentation and read-only audit fields, and two single-selection tables with move
 * buttons between them. It then hands the finished frame to the controller through inicializar.
 * Typing in the description writes straight into the controller's Esquema and stamps the
 * modification time and the current user's id; the other controls only call controller methods.
 * The controller reads and fills the widgets through the getters, and every listener needs the
 * controller field, which is set last.
 */
package vista;

import controlador.EditorEsquemasController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import modelo.Esquema;
import modelo.Usuario;

import utils.ManagerPresentaciones;
import utils.ManagerUsuarioActual;
import utils.tablemodels.ExampleModel;

/**
 * Window holding the edit widgets; its state is the components themselves, which the controller
 * reads and writes through the accessors below.
 */
public class EditorEsquemas extends JFrame {

	private JPanel contentPane;
	private JPanel panelNorth;
	private JPanel panelSouth;
	private JPanel panelCenter;
	private JPanel panelCenterLeft;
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

	private JTextArea textAreaDescripcion;
	private JScrollPane scrollPane;
	private JLabel lblUsuario;
	private JLabel lblGrupos;
	private JToolBar toolBar;
	private JButton dee4button;
	private JButton dee5button;
	private JPanel panelCenterRight;
	private JPanel panelLeft;
	private JPanel panelCenter2;
	private JPanel panelRight;
	private JLabel lblEstructuras1;
	private JLabel lblEstructuras2;
	private JTable tableEstructurasNoVisibles;
	private JScrollPane scrollPane_1;
	private JTable tableEstructurasVisibles;
	private JScrollPane scrollPane_2;
	private JButton dge1button;
	private JButton dge2button;
	
	private JButton dee1button;
	private JButton dee2button;
	private JButton dee3button;
	/**
	 * Window passed to the constructor; it is only stored here and returned by getPreviousWindow.
	 */
	private LocalizadorAreasEsquemas previousWindow;
	/**
	 * Assigned as the constructor's last step, and every listener below dereferences it, so no
	 * listener may fire before that assignment.
	 */
	private EditorEsquemasController controller;
	private JLabel lblPresentacin;
	/**
	 * Raw JComboBox filled from the items of getPresentacionesPublicas(); its item events call
	 * cambiarPresentacion.
	 */
	private JComboBox comboBoxPresentacion;


	/**
	 * Create the frame.
	 */
	public EditorEsquemas(LocalizadorAreasEsquemas previousWindow, Esquema esquema, int tipoOperacion) {
		// Closing goes through the controller, the same path as dee4button; with
		// DO_NOTHING_ON_CLOSE set below, the frame stays open unless cerrarVentana hides or
		// disposes it.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent arg0) {
				controller.cerrarVentana();
			}
		});
		setTitle("Editor de Esquemas");
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Initial position is 100,100 and size is 900 by 600 pixels; the 5-pixel empty border on
		// each side leaves 890 by 590 for the content.
		setBounds(100, 100, 900, 600);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		panelNorth = new JPanel();
		// JPanel's default layout is FlowLayout, so this cast holds; zero gaps and left alignment
		// put the toolbar flush in the top-left corner.
		FlowLayout flowLayout_1 = (FlowLayout) panelNorth.getLayout();
		flowLayout_1.setHgap(0);
		flowLayout_1.setVgap(0);
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		contentPane.add(panelNorth, BorderLayout.NORTH);
		
		toolBar = new JToolBar();
		// Not floatable, so the toolbar cannot be dragged out of panelNorth.
		toolBar.setFloatable(false);
		panelNorth.add(toolBar);
		
		dee1button = new JButton("");
		// dee1button calls validar; the toolbar buttons are built with empty text, so their icons
		// are their only visual cue.
		dee1button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				controller.validar();
			}
		});
		// The path is absolute from the classpath root; if the file is missing, getResource
		// returns null and the ImageIcon(URL) constructor throws, so the frame is never built.
		dee1button.setIcon(new ImageIcon(EditorEsquemas.class.getResource("/resources/icons/dialog-warning.png")));
		toolBar.add(dee1button);
		
		dee2button = new JButton("");
		// dee2button calls generarHTML on the controller.
		dee2button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.generarHTML();
			}
		});
		dee2button.setIcon(new ImageIcon(EditorEsquemas.class.getResource("/resources/icons/html.gif")));
		toolBar.add(dee2button);
		
		dee3button = new JButton("");
		// dee3button calls generarWord on the controller.
		dee3button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				controller.generarWord();
			}
		});
		dee3button.setIcon(new ImageIcon(EditorEsquemas.class.getResource("/resources/icons/word2010.png")));
		toolBar.add(dee3button);
		
		dee4button = new JButton("");
		// dee4button takes the same path as the window's close box, controller.cerrarVentana.
		dee4button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.cerrarVentana();
			}
		});
		dee4button.setIcon(new ImageIcon(EditorEsquemas.class.getResource("/resources/icons/ok_button.png")));
		toolBar.add(dee4button);
		
		dee5button = new JButton("");
		dee5button.setIcon(new ImageIcon(EditorEsquemas.class.getResource("/resources/icons/help-browser.png")));
		toolBar.add(dee5button);
		
		
		panelSouth = new JPanel();
		// Zero vertical gap keeps the status bar holding the Usuario and Grupos labels to one text
		// line.
		FlowLayout flowLayout = (FlowLayout) panelSouth.getLayout();
		flowLayout.setVgap(0);
		flowLayout.setAlignment(FlowLayout.LEFT);
		contentPane.add(panelSouth, BorderLayout.SOUTH);
		
		// These are starting texts; both labels are exposed through getters so their text can be
		// replaced after construction.
		lblUsuario = new JLabel("Usuario:");
		panelSouth.add(lblUsuario);
		
		lblGrupos = new JLabel("Grupos:");
		panelSouth.add(lblGrupos);
		
		panelCenter = new JPanel();
		contentPane.add(panelCenter, BorderLayout.CENTER);
		GridBagLayout gbl_panelCenter = new GridBagLayout();
		// Two columns: the form column has a 225-pixel minimum and weight 0, while the tables
		// column has weight 1, so when the window is widened by 100 pixels only the tables side
		// gains those 100 pixels.
		gbl_panelCenter.columnWidths = new int[]{225, 0};
		gbl_panelCenter.rowHeights = new int[]{0, 0};
		gbl_panelCenter.columnWeights = new double[]{0.0, 1.0};
		gbl_panelCenter.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelCenter.setLayout(gbl_panelCenter);
		
		panelCenterLeft = new JPanel();
		panelCenterLeft.setBorder(new LineBorder(Color.LIGHT_GRAY));
		GridBagConstraints gbc_panelCenterLeft = new GridBagConstraints();
		// The 5-pixel right inset separates the bordered form from the tables area.
		gbc_panelCenterLeft.insets = new Insets(0, 0, 0, 5);
		gbc_panelCenterLeft.fill = GridBagConstraints.BOTH;
		gbc_panelCenterLeft.gridx = 0;
		gbc_panelCenterLeft.gridy = 0;
		panelCenter.add(panelCenterLeft, gbc_panelCenterLeft);
		GridBagLayout gbl_panelCenterLeft = new GridBagLayout();
		gbl_panelCenterLeft.columnWidths = new int[]{0, 0, 0};
		// Eight rows are used (0 to 7), plus the trailing MIN_VALUE weight entry; only row 2, the
		// description scroll pane, has weight 1, so it alone grows when the window gets taller.
		gbl_panelCenterLeft.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_panelCenterLeft.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_panelCenterLeft.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelCenterLeft.setLayout(gbl_panelCenterLeft);
		
		lblNombre = new JLabel("Nombre:");
		GridBagConstraints gbc_lblNombre = new GridBagConstraints();
		gbc_lblNombre.anchor = GridBagConstraints.EAST;
		gbc_lblNombre.insets = new Insets(5, 5, 5, 5);
		gbc_lblNombre.gridx = 0;
		gbc_lblNombre.gridy = 0;
		panelCenterLeft.add(lblNombre, gbc_lblNombre);
		
		// Unlike the description, this field has no listener attached, so a typed name stays in
		// the field and reaches the Esquema only if code using getTextFieldNombre copies it.
		textFieldNombre = new JTextField();
		GridBagConstraints gbc_textFieldNombre = new GridBagConstraints();
		gbc_textFieldNombre.insets = new Insets(5, 5, 5, 0);
		gbc_textFieldNombre.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNombre.gridx = 1;
		gbc_textFieldNombre.gridy = 0;
		panelCenterLeft.add(textFieldNombre, gbc_textFieldNombre);
		textFieldNombre.setColumns(10);
		
		lblDescripcin = new JLabel("Descripción:");
		GridBagConstraints gbc_lblDescripcin = new GridBagConstraints();
		gbc_lblDescripcin.anchor = GridBagConstraints.NORTHEAST;
		gbc_lblDescripcin.insets = new Insets(0, 5, 5, 5);
		gbc_lblDescripcin.gridx = 0;
		gbc_lblDescripcin.gridy = 1;
		panelCenterLeft.add(lblDescripcin, gbc_lblDescripcin);
		
		scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		// Spans both columns below its label, so the description area gets the full form width.
		gbc_scrollPane.gridwidth = 2;
		gbc_scrollPane.insets = new Insets(0, 5, 5, 0);
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 2;
		panelCenterLeft.add(scrollPane, gbc_scrollPane);
		
		textAreaDescripcion = new JTextArea();
		// All three callbacks do the same work: copy the whole text into the controller's Esquema,
		// then set its modification date to now and its modifying author to the current user's id.
		// Typing five characters fires insertUpdate five times, and each call rewrites the
		// description, date and author.
		textAreaDescripcion.getDocument().addDocumentListener(new DocumentListener() {
			// changedUpdate reports attribute changes rather than text edits; it still repeats the
			// same update.
			public void changedUpdate(DocumentEvent e) {
				ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
				// Reads getText instead of the event's delta, so the Esquema receives the area's
				// full current content whichever edit fired.
				controller.getEsquema().setDescripcion(textAreaDescripcion.getText());
				Usuario usuario = mua.obtenerUsuarioActual();
				// Calendar.getInstance() yields the current time in the default time zone and
				// locale.
				controller.getEsquema().setFechaModificacion(Calendar.getInstance());
				// The current user is fetched from ManagerUsuarioActual on every edit rather than
				// cached, so each stamp uses whoever is current at that moment.
				controller.getEsquema().setIdAutorModificacion(usuario.getId());
			}
			// Also fires for deletions and, when the area already holds text, for the removal half
			// of setText. A programmatic setText therefore stamps the date and author just as
			// typing does.
			public void removeUpdate(DocumentEvent e) {
				ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
				controller.getEsquema().setDescripcion(textAreaDescripcion.getText());
				Usuario usuario = mua.obtenerUsuarioActual();
				controller.getEsquema().setFechaModificacion(Calendar.getInstance());
				controller.getEsquema().setIdAutorModificacion(usuario.getId());
			}
			public void insertUpdate(DocumentEvent e) {
				ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
				controller.getEsquema().setDescripcion(textAreaDescripcion.getText());
				Usuario usuario = mua.obtenerUsuarioActual();
				controller.getEsquema().setFechaModificacion(Calendar.getInstance());
				controller.getEsquema().setIdAutorModificacion(usuario.getId());
			}
		});
		// With line wrap on word boundaries, the area tracks the viewport width, so long
		// descriptions need only the vertical scroll bar.
		textAreaDescripcion.setLineWrap(true);
		textAreaDescripcion.setWrapStyleWord(true);
		textAreaDescripcion.setSize(textAreaDescripcion.getPreferredSize());
		scrollPane.setViewportView(textAreaDescripcion);
		
		lblPresentacin = new JLabel("Presentación:");
		GridBagConstraints gbc_lblPresentacin = new GridBagConstraints();
		gbc_lblPresentacin.anchor = GridBagConstraints.EAST;
		gbc_lblPresentacin.insets = new Insets(9, 0, 5, 5);
		gbc_lblPresentacin.gridx = 0;
		gbc_lblPresentacin.gridy = 3;
		panelCenterLeft.add(lblPresentacin, gbc_lblPresentacin);
		
		ManagerPresentaciones mp = ManagerPresentaciones.getInstance();
		// The items come from one call to getPresentacionesPublicas() made at construction.
		comboBoxPresentacion = new JComboBox(mp.getPresentacionesPublicas().toArray());
		// JComboBox sends two item events per change, DESELECTED for the old item and SELECTED for
		// the new one. This listener does not check getStateChange, so cambiarPresentacion runs
		// twice per choice, and setSelectedItem called from code triggers it too. Nothing fires
		// during construction, because the array constructor selects the first item before this
		// listener is added.
		comboBoxPresentacion.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				controller.cambiarPresentacion();
			}
		});
		GridBagConstraints gbc_comboBoxPresentacion = new GridBagConstraints();
		gbc_comboBoxPresentacion.insets = new Insets(5, 5, 0, 0);
		gbc_comboBoxPresentacion.fill = GridBagConstraints.HORIZONTAL;
		gbc_comboBoxPresentacion.gridx = 1;
		gbc_comboBoxPresentacion.gridy = 3;
		panelCenterLeft.add(comboBoxPresentacion, gbc_comboBoxPresentacion);
		
		lblFechaCreacin = new JLabel("Creación:");
		GridBagConstraints gbc_lblFechaCreacin = new GridBagConstraints();
		gbc_lblFechaCreacin.anchor = GridBagConstraints.EAST;
		gbc_lblFechaCreacin.insets = new Insets(5, 0, 5, 5);
		gbc_lblFechaCreacin.gridx = 0;
		gbc_lblFechaCreacin.gridy = 4;
		panelCenterLeft.add(lblFechaCreacin, gbc_lblFechaCreacin);
		
		textFieldCreacion = new JTextField();
		// Disabled, like the author and modification fields below, so these fields are
		// display-only and are filled from outside through their getters.
		textFieldCreacion.setEnabled(false);
		GridBagConstraints gbc_textFieldCreacion = new GridBagConstraints();
		gbc_textFieldCreacion.insets = new Insets(5, 5, 5, 0);
		gbc_textFieldCreacion.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldCreacion.gridx = 1;
		gbc_textFieldCreacion.gridy = 4;
		panelCenterLeft.add(textFieldCreacion, gbc_textFieldCreacion);
		textFieldCreacion.setColumns(10);
		
		lblAutor = new JLabel("Autor:");
		GridBagConstraints gbc_lblAutor = new GridBagConstraints();
		gbc_lblAutor.anchor = GridBagConstraints.EAST;
		gbc_lblAutor.insets = new Insets(0, 0, 5, 5);
		gbc_lblAutor.gridx = 0;
		gbc_lblAutor.gridy = 5;
		panelCenterLeft.add(lblAutor, gbc_lblAutor);
		
		textFieldAutor = new JTextField();
		textFieldAutor.setEnabled(false);
		GridBagConstraints gbc_textFieldAutor = new GridBagConstraints();
		gbc_textFieldAutor.insets = new Insets(0, 5, 5, 0);
		gbc_textFieldAutor.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldAutor.gridx = 1;
		gbc_textFieldAutor.gridy = 5;
		panelCenterLeft.add(textFieldAutor, gbc_textFieldAutor);
		textFieldAutor.setColumns(10);
		
		lblUltModificacin = new JLabel("Ult. Modificación:");
		GridBagConstraints gbc_lblUltModificacin = new GridBagConstraints();
		gbc_lblUltModificacin.anchor = GridBagConstraints.EAST;
		gbc_lblUltModificacin.insets = new Insets(0, 0, 5, 5);
		gbc_lblUltModificacin.gridx = 0;
		gbc_lblUltModificacin.gridy = 6;
		panelCenterLeft.add(lblUltModificacin, gbc_lblUltModificacin);
		
		textFieldFechaModificacion = new JTextField();
		textFieldFechaModificacion.setEnabled(false);
		GridBagConstraints gbc_textFieldFechaModificacion = new GridBagConstraints();
		gbc_textFieldFechaModificacion.insets = new Insets(0, 5, 5, 0);
		gbc_textFieldFechaModificacion.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldFechaModificacion.gridx = 1;
		gbc_textFieldFechaModificacion.gridy = 6;
		panelCenterLeft.add(textFieldFechaModificacion, gbc_textFieldFechaModificacion);
		textFieldFechaModificacion.setColumns(10);
		
		lblAutorModificacin = new JLabel("Autor Modificación:");
		GridBagConstraints gbc_lblAutorModificacin = new GridBagConstraints();
		gbc_lblAutorModificacin.anchor = GridBagConstraints.EAST;
		gbc_lblAutorModificacin.insets = new Insets(0, 0, 0, 5);
		gbc_lblAutorModificacin.gridx = 0;
		gbc_lblAutorModificacin.gridy = 7;
		panelCenterLeft.add(lblAutorModificacin, gbc_lblAutorModificacin);
		
		textFieldAutorModificacion = new JTextField();
		textFieldAutorModificacion.setEnabled(false);
		GridBagConstraints gbc_textFieldAutorModificacion = new GridBagConstraints();
		gbc_textFieldAutorModificacion.insets = new Insets(0, 5, 0, 0);
		gbc_textFieldAutorModificacion.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldAutorModificacion.gridx = 1;
		gbc_textFieldAutorModificacion.gridy = 7;
		panelCenterLeft.add(textFieldAutorModificacion, gbc_textFieldAutorModificacion);
		textFieldAutorModificacion.setColumns(10);
		
		panelCenterRight = new JPanel();
		GridBagConstraints gbc_panelCenterRight = new GridBagConstraints();
		gbc_panelCenterRight.fill = GridBagConstraints.BOTH;
		gbc_panelCenterRight.gridx = 1;
		gbc_panelCenterRight.gridy = 0;
		panelCenter.add(panelCenterRight, gbc_panelCenterRight);
		GridBagLayout gbl_panelCenterRight = new GridBagLayout();
		// Three columns: the two table panels have weight 1.0 each and share extra width equally,
		// while the middle column (10-pixel minimum) holds the move buttons and never grows. A
		// 200-pixel gain gives 100 pixels to each table.
		gbl_panelCenterRight.columnWidths = new int[]{0, 10, 0, 0};
		gbl_panelCenterRight.rowHeights = new int[]{10, 0};
		gbl_panelCenterRight.columnWeights = new double[]{1.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_panelCenterRight.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelCenterRight.setLayout(gbl_panelCenterRight);
		
		panelLeft = new JPanel();
		GridBagConstraints gbc_panelLeft = new GridBagConstraints();
		gbc_panelLeft.insets = new Insets(0, 0, 0, 5);
		gbc_panelLeft.fill = GridBagConstraints.BOTH;
		gbc_panelLeft.gridx = 0;
		gbc_panelLeft.gridy = 0;
		panelCenterRight.add(panelLeft, gbc_panelLeft);
		GridBagLayout gbl_panelLeft = new GridBagLayout();
		// The 333-pixel minimum width matches panelRight's, so both tables start at the same
		// width.
		gbl_panelLeft.columnWidths = new int[]{333, 0};
		gbl_panelLeft.rowHeights = new int[]{0, 0, 0};
		gbl_panelLeft.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelLeft.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelLeft.setLayout(gbl_panelLeft);
		
		lblEstructuras1 = new JLabel("Estructuras no visibles:");
		GridBagConstraints gbc_lblEstructuras1 = new GridBagConstraints();
		gbc_lblEstructuras1.insets = new Insets(5, 5, 5, 5);
		gbc_lblEstructuras1.anchor = GridBagConstraints.SOUTHWEST;
		gbc_lblEstructuras1.gridx = 0;
		gbc_lblEstructuras1.gridy = 0;
		panelLeft.add(lblEstructuras1, gbc_lblEstructuras1);
		
		scrollPane_1 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_1 = new GridBagConstraints();
		gbc_scrollPane_1.insets = new Insets(5, 5, 5, 5);
		gbc_scrollPane_1.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_1.gridx = 0;
		gbc_scrollPane_1.gridy = 1;
		panelLeft.add(scrollPane_1, gbc_scrollPane_1);
		
		// Each table gets its own new ExampleModel instance, so the two lists hold separate data.
		tableEstructurasNoVisibles = new JTable(new ExampleModel());
		// Single selection means the controller sees at most one selected row in this table.
		tableEstructurasNoVisibles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableEstructurasNoVisibles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel selectionModel = tableEstructurasNoVisibles.getSelectionModel();
		// Runs on every selection event, including those sent while the selection is still
		// adjusting, since getValueIsAdjusting is not checked; the visible-structures table uses
		// the same call.
		selectionModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent arg0) {
				controller.habilitarDisparos();
			}
		});
		scrollPane_1.setViewportView(tableEstructurasNoVisibles);
		
		panelCenter2 = new JPanel();
		GridBagConstraints gbc_panelCenter2 = new GridBagConstraints();
		gbc_panelCenter2.insets = new Insets(0, 0, 0, 5);
		gbc_panelCenter2.gridx = 1;
		gbc_panelCenter2.gridy = 0;
		// No fill is set, so the button column keeps its preferred size and sits centered
		// vertically between the two tables.
		panelCenterRight.add(panelCenter2, gbc_panelCenter2);
		GridBagLayout gbl_panelCenter2 = new GridBagLayout();
		gbl_panelCenter2.columnWidths = new int[]{0, 0};
		gbl_panelCenter2.rowHeights = new int[]{0, 0, 0};
		gbl_panelCenter2.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panelCenter2.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panelCenter2.setLayout(gbl_panelCenter2);
		
		dge1button = new JButton("");
		dge1button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// dge1button sits beside the non-visible table, shows the rightward icon and calls
				// incluirEstructura.
				controller.incluirEstructura();
			}
		});
		dge1button.setIcon(new ImageIcon(EditorEsquemas.class.getResource("/resources/icons/go-next.png")));
		GridBagConstraints gbc_dge1button = new GridBagConstraints();
		gbc_dge1button.insets = new Insets(0, 0, 5, 0);
		gbc_dge1button.gridx = 0;
		gbc_dge1button.gridy = 0;
		panelCenter2.add(dge1button, gbc_dge1button);
		
		dge2button = new JButton("");
		dge2button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// dge2button shows the leftward icon and calls excluirEstructura.
				controller.excluirEstructura();
			}
		});
		dge2button.setIcon(new ImageIcon(EditorEsquemas.class.getResource("/resources/icons/go-previous.png")));
		GridBagConstraints gbc_dge2button = new GridBagConstraints();
		gbc_dge2button.gridx = 0;
		gbc_dge2button.gridy = 1;
		panelCenter2.add(dge2button, gbc_dge2button);
		
		panelRight = new JPanel();
		GridBagConstraints gbc_panelRight = new GridBagConstraints();
		gbc_panelRight.fill = GridBagConstraints.BOTH;
		gbc_panelRight.gridx = 2;
		gbc_panelRight.gridy = 0;
		panelCenterRight.add(panelRight, gbc_panelRight);
		GridBagLayout gbl_panelRight = new GridBagLayout();
		gbl_panelRight.columnWidths = new int[]{333, 0};
		gbl_panelRight.rowHeights = new int[]{0, 0, 0};
		gbl_panelRight.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelRight.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelRight.setLayout(gbl_panelRight);
		
		lblEstructuras2 = new JLabel("Estructuras visibles:");
		GridBagConstraints gbc_lblEstructuras2 = new GridBagConstraints();
		gbc_lblEstructuras2.anchor = GridBagConstraints.WEST;
		gbc_lblEstructuras2.insets = new Insets(5, 5, 5, 5);
		gbc_lblEstructuras2.gridx = 0;
		gbc_lblEstructuras2.gridy = 0;
		panelRight.add(lblEstructuras2, gbc_lblEstructuras2);
		
		scrollPane_2 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_2 = new GridBagConstraints();
		gbc_scrollPane_2.insets = new Insets(5, 5, 5, 5);
		gbc_scrollPane_2.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_2.gridx = 0;
		gbc_scrollPane_2.gridy = 1;
		panelRight.add(scrollPane_2, gbc_scrollPane_2);
		
		// Same setup as the non-visible table: its own model, single selection and the
		// habilitarDisparos handler.
		tableEstructurasVisibles = new JTable(new ExampleModel());
		tableEstructurasVisibles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableEstructurasVisibles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel selectionModel2 = tableEstructurasVisibles.getSelectionModel();
		selectionModel2.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent arg0) {
				controller.habilitarDisparos();
			}
		});
		scrollPane_2.setViewportView(tableEstructurasVisibles);
		
		
		
		this.previousWindow = previousWindow;
		
		// Construir el Controlador de la Aplicación y pasarle una referencia a esta Vista.
		controller = EditorEsquemasController.getInstance();
		controller.inicializar(this, esquema, tipoOperacion);
		
	}


	/**
	 * The accessors below expose the widgets to the controller; each setter replaces only this
	 * field, not the component already placed in the layout or the listeners attached to it.
	 */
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


	public void setTextFieldFechaModificacion(
			JTextField textFieldFechaModificacion) {
		this.textFieldFechaModificacion = textFieldFechaModificacion;
	}


	public JTextField getTextFieldAutorModificacion() {
		return textFieldAutorModificacion;
	}


	public void setTextFieldAutorModificacion(
			JTextField textFieldAutorModificacion) {
		this.textFieldAutorModificacion = textFieldAutorModificacion;
	}


	public JTextArea getTextAreaDescripcion() {
		return textAreaDescripcion;
	}


	/**
	 * The description listener reads the text through this field. After a replacement it copies
	 * the new area's text, while the original area's document is still the one firing it.
	 */
	public void setTextAreaDescripcion(JTextArea textAreaDescripcion) {
		this.textAreaDescripcion = textAreaDescripcion;
	}


	public JButton getDee4button() {
		return dee4button;
	}


	public void setDee4button(JButton dee4button) {
		this.dee4button = dee4button;
	}


	public JButton getDee5button() {
		return dee5button;
	}


	public void setDee5button(JButton dee5button) {
		this.dee5button = dee5button;
	}


	public JTable getTableEstructurasNoVisibles() {
		return tableEstructurasNoVisibles;
	}


	/**
	 * Replacing the table here leaves the habilitarDisparos listener on the table built in the
	 * constructor, which stays on screen.
	 */
	public void setTableEstructurasNoVisibles(JTable tableEstructurasNoVisibles) {
		this.tableEstructurasNoVisibles = tableEstructurasNoVisibles;
	}


	public JTable getTableEstructurasVisibles() {
		return tableEstructurasVisibles;
	}


	public void setTableEstructurasVisibles(JTable tableEstructurasVisibles) {
		this.tableEstructurasVisibles = tableEstructurasVisibles;
	}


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


	public JButton getDee1button() {
		return dee1button;
	}


	public void setDee1button(JButton dee1button) {
		this.dee1button = dee1button;
	}


	public JButton getDee2button() {
		return dee2button;
	}


	public void setDee2button(JButton dee2button) {
		this.dee2button = dee2button;
	}


	public JButton getDee3button() {
		return dee3button;
	}


	public void setDee3button(JButton dee3button) {
		this.dee3button = dee3button;
	}


	/**
	 * Returns the window given to the constructor unless setPreviousWindow has replaced it.
	 */
	public LocalizadorAreasEsquemas getPreviousWindow() {
		return previousWindow;
	}


	public void setPreviousWindow(LocalizadorAreasEsquemas previousWindow) {
		this.previousWindow = previousWindow;
	}


	/**
	 * getSelectedItem returns one of the elements of getPresentacionesPublicas(), typed as Object
	 * because the combo is raw.
	 */
	public JComboBox getComboBoxPresentacion() {
		return comboBoxPresentacion;
	}


	public void setComboBoxPresentacion(JComboBox comboBoxPresentacion) {
		this.comboBoxPresentacion = comboBoxPresentacion;
	}


	/**
	 * Returns the status-bar label created with the text "Usuario:", so its text can be changed
	 * after construction.
	 */
	public JLabel getLblUsuario() {
		return lblUsuario;
	}


	public void setLblUsuario(JLabel lblUsuario) {
		this.lblUsuario = lblUsuario;
	}


	/**
	 * Returns the status-bar label created with the text "Grupos:", which can be updated the same
	 * way.
	 */
	public JLabel getLblGrupos() {
		return lblGrupos;
	}


	public void setLblGrupos(JLabel lblGrupos) {
		this.lblGrupos = lblGrupos;
	}

}
