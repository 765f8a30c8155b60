/*
 * A Swing window for managing users. It has a toolbar of icon buttons across the top, a
 * single-selection table of users on the left, an edit form on the right, and a status bar along
 * the bottom. Every button, selection change, edit and window close is forwarded to the shared
 * GestionUsuariosController. The constructor fetches that controller and calls its inicializar
 * with this frame as its last widget step. The controller then reads and changes the widgets
 * through the getters below, so this class holds the layout and the event wiring but no user data
 * of its own.
 */
package vista;

import controlador.GestionUsuariosController;

import java.awt.BorderLayout;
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import utils.tablemodels.ExampleModel;

/**
 * Each listener below calls through the controller field, which is assigned only near the end of
 * the constructor. An event fired on the calling thread before that assignment would therefore
 * reach a null controller.
 */
public class GestionUsuarios extends JFrame {

	private JPanel contentPane;
	private JPanel panelSouth;
	private JPanel panelNorth;
	private JPanel panelCenter;
	private JToolBar toolBar;
	private JLabel lblUsuario;
	private JLabel lblGrupo;
	private JPanel panelLeft;
	private JPanel panelRight;
	private JTable table;
	private JScrollPane scrollPane;
	private JLabel lblNombreReal;
	private JLabel lblNombreDeUsuario;
	private JLabel lblMail;
	private JLabel lblTipoUsuario;
	private JTextField textFieldNombreReal;
	private JTextField textFieldNombreUsuario;
	private JTextField textFieldMail;
	
	/**
	 * This field is declared as a raw JComboBox, so getComboBoxTipoUsuario hands back untyped
	 * items even though the constructor fills it with Strings.
	 */
	private JComboBox comboBoxTipoUsuario;
	private JButton dgu1button;
	private JButton dgu2button;
	private JButton dgu3button;
	private JButton dgu4button;
	
	/**
	 * The constructor only stores this frame; other code reaches it through getPreviousWindow.
	 */
	private JFrame previousWindow;
	private GestionUsuariosController controller;



	/**
	 * Create the frame.
	 */
	public GestionUsuarios(JFrame previousWindow) {
		// Closing goes through the controller rather than straight to dispose. The next lines set
		// DO_NOTHING_ON_CLOSE, so the frame stays open unless cerrarVentana hides or disposes it.
		// The Salir toolbar button takes the same path.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				controller.cerrarVentana();
			}
		});
		setTitle("Gestión de usuarios");
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Sets the window to 650 by 300 pixels, placed at (100, 100) on screen.
		setBounds(100, 100, 650, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
				
		panelSouth = new JPanel();
		panelSouth.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		// A new JPanel uses a FlowLayout by default, so this cast holds until someone calls
		// setLayout on panelSouth.
		FlowLayout flowLayout = (FlowLayout) panelSouth.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(0);
		contentPane.add(panelSouth, BorderLayout.SOUTH);
		
		// The status bar labels start with fixed text; the controller can replace it through
		// getLblUsuario and getLblGrupo.
		lblUsuario = new JLabel("Usuario: Adam");
		panelSouth.add(lblUsuario);
		
		lblGrupo = new JLabel("Grupo: Becario");
		panelSouth.add(lblGrupo);
		
		panelNorth = new JPanel();
		FlowLayout flowLayout_1 = (FlowLayout) panelNorth.getLayout();
		flowLayout_1.setVgap(0);
		flowLayout_1.setHgap(0);
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		contentPane.add(panelNorth, BorderLayout.NORTH);
		
		toolBar = new JToolBar();
		// A non-floatable toolbar stays docked in panelNorth and cannot be dragged out into its
		// own window.
		toolBar.setFloatable(false);
		panelNorth.add(toolBar);
		
		// The toolbar buttons show only an icon and a tooltip. getResource looks the image up on
		// the classpath, and if it finds nothing, the ImageIcon constructor fails here.
		dgu1button = new JButton("");
		dgu1button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.agregarUsuario();
			}
		});
		dgu1button.setIcon(new ImageIcon(GestionUsuarios.class.getResource("/resources/icons/list-add.png")));
		dgu1button.setToolTipText("Agregar usuario");
		toolBar.add(dgu1button);
		
		dgu2button = new JButton("");
		dgu2button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.eliminarUsuario();
				
			}
		});
		dgu2button.setIcon(new ImageIcon(GestionUsuarios.class.getResource("/resources/icons/list-remove.png")));
		dgu2button.setToolTipText("Eliminar usuario");
		toolBar.add(dgu2button);
		
		dgu3button = new JButton("");
		dgu3button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				controller.cerrarVentana();
			}
		});
		dgu3button.setIcon(new ImageIcon(GestionUsuarios.class.getResource("/resources/icons/ok_button.png")));
		dgu3button.setToolTipText("Salir");
		toolBar.add(dgu3button);
		
		dgu4button = new JButton("");
		dgu4button.setIcon(new ImageIcon(GestionUsuarios.class.getResource("/resources/icons/help-browser.png")));
		dgu4button.setToolTipText("Ayuda");
		toolBar.add(dgu4button);
		
		panelCenter = new JPanel();
		contentPane.add(panelCenter, BorderLayout.CENTER);
		GridBagLayout gbl_panelCenter = new GridBagLayout();
		// Column 0 holds the table and column 1 holds the form, with minimum widths of 388 and 260
		// pixels. A weight of 1.0 against Double.MIN_VALUE sends almost all extra width to the
		// table when the window is widened.
		gbl_panelCenter.columnWidths = new int[]{388, 260};
		gbl_panelCenter.rowHeights = new int[2];
		gbl_panelCenter.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelCenter.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelCenter.setLayout(gbl_panelCenter);
		
				
		panelLeft = new JPanel();
		GridBagConstraints gbc_panelLeft = new GridBagConstraints();
		gbc_panelLeft.insets = new Insets(0, 0, 0, 5);
		gbc_panelLeft.fill = GridBagConstraints.BOTH;
		gbc_panelLeft.gridx = 0;
		gbc_panelLeft.gridy = 0;
		panelCenter.add(panelLeft, gbc_panelLeft);
		panelLeft.setLayout(new BorderLayout(0, 0));
		
		scrollPane = new JScrollPane();
		panelLeft.add(scrollPane);
		// SINGLE_SELECTION on the next line guarantees the controller sees at most one selected
		// row.
		table = new JTable(new ExampleModel());

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	    ListSelectionModel selectionModel = table.getSelectionModel();
	    // The controller runs on every selection event, including the intermediate ones sent while
	    // the user drags across rows and the one sent when the selection is cleared. It first
	    // calls habilitarCampos and then actualizarCampos, so the form is enabled before it is
	    // filled.
	    selectionModel.addListSelectionListener(
	          new ListSelectionListener() {
	        	  public void valueChanged(ListSelectionEvent e) {
	        		  controller.habilitarCampos();
	        		  controller.actualizarCampos();
	        	  }
	          }
	      );
				
		scrollPane.setViewportView(table);
		
		panelRight = new JPanel();
		GridBagConstraints gbc_panelRight = new GridBagConstraints();
		gbc_panelRight.fill = GridBagConstraints.BOTH;
		gbc_panelRight.gridx = 1;
		gbc_panelRight.gridy = 0;
		panelCenter.add(panelRight, gbc_panelRight);
		GridBagLayout gbl_panelRight = new GridBagLayout();
		gbl_panelRight.columnWidths = new int[3];
		gbl_panelRight.rowHeights = new int[5];
		// In the form, column 1 (the inputs) takes all spare width and column 0 (the labels) stays
		// at its preferred size. Every row has weight 0, so the four rows keep their natural
		// height.
		gbl_panelRight.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panelRight.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelRight.setLayout(gbl_panelRight);
		
		lblNombreReal = new JLabel("Nombre real:");
		GridBagConstraints gbc_lblNombreReal = new GridBagConstraints();
		gbc_lblNombreReal.anchor = GridBagConstraints.EAST;
		gbc_lblNombreReal.insets = new Insets(5, 5, 5, 5);
		gbc_lblNombreReal.gridx = 0;
		gbc_lblNombreReal.gridy = 0;
		panelRight.add(lblNombreReal, gbc_lblNombreReal);
		
		textFieldNombreReal = new JTextField();
		// Every edit to the real-name field calls cambiarNombre at once. JTextField.setText
		// replaces text as a remove followed by an insert, so when the controller fills this field
		// from a selected row, cambiarNombre also runs up to twice.
		textFieldNombreReal.getDocument().addDocumentListener(new DocumentListener() {
			  public void changedUpdate(DocumentEvent e) {
				  controller.cambiarNombre();
			  }
			  public void removeUpdate(DocumentEvent e) {
				  controller.cambiarNombre();
			  }
			  public void insertUpdate(DocumentEvent e) {
				  controller.cambiarNombre();
			  }

			});
		lblNombreReal.setLabelFor(textFieldNombreReal);
		GridBagConstraints gbc_textFieldNombreReal = new GridBagConstraints();
		gbc_textFieldNombreReal.insets = new Insets(5, 0, 5, 5);
		gbc_textFieldNombreReal.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNombreReal.gridx = 1;
		gbc_textFieldNombreReal.gridy = 0;
		panelRight.add(textFieldNombreReal, gbc_textFieldNombreReal);
		textFieldNombreReal.setColumns(10);
		
		lblNombreDeUsuario = new JLabel("Nombre de usuario:");
		GridBagConstraints gbc_lblNombreDeUsuario = new GridBagConstraints();
		gbc_lblNombreDeUsuario.anchor = GridBagConstraints.EAST;
		gbc_lblNombreDeUsuario.insets = new Insets(5, 5, 5, 5);
		gbc_lblNombreDeUsuario.gridx = 0;
		gbc_lblNombreDeUsuario.gridy = 1;
		panelRight.add(lblNombreDeUsuario, gbc_lblNombreDeUsuario);
		
		textFieldNombreUsuario = new JTextField();
		// The username field is disabled and has no listener, so it only displays what the
		// controller puts into it.
		textFieldNombreUsuario.setEnabled(false);
		GridBagConstraints gbc_textFieldNombreUsuario = new GridBagConstraints();
		gbc_textFieldNombreUsuario.insets = new Insets(5, 0, 5, 5);
		gbc_textFieldNombreUsuario.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNombreUsuario.gridx = 1;
		gbc_textFieldNombreUsuario.gridy = 1;
		panelRight.add(textFieldNombreUsuario, gbc_textFieldNombreUsuario);
		textFieldNombreUsuario.setColumns(10);
		
		lblMail = new JLabel("Correo electrónico:");
		GridBagConstraints gbc_lblMail = new GridBagConstraints();
		gbc_lblMail.anchor = GridBagConstraints.EAST;
		gbc_lblMail.insets = new Insets(5, 5, 5, 5);
		gbc_lblMail.gridx = 0;
		gbc_lblMail.gridy = 2;
		panelRight.add(lblMail, gbc_lblMail);
		
		textFieldMail = new JTextField();
		// Works the same way as the real-name listener, but it calls cambiarMail. Text set by the
		// controller also triggers it.
		textFieldMail.getDocument().addDocumentListener(new DocumentListener() {
			  public void changedUpdate(DocumentEvent e) {
				  controller.cambiarMail();
			  }
			  public void removeUpdate(DocumentEvent e) {
				  controller.cambiarMail();
			  }
			  public void insertUpdate(DocumentEvent e) {
				  controller.cambiarMail();
			  }

			});
		GridBagConstraints gbc_textFieldMail = new GridBagConstraints();
		gbc_textFieldMail.insets = new Insets(5, 0, 5, 5);
		gbc_textFieldMail.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldMail.gridx = 1;
		gbc_textFieldMail.gridy = 2;
		panelRight.add(textFieldMail, gbc_textFieldMail);
		textFieldMail.setColumns(10);
		
		lblTipoUsuario = new JLabel("Tipo de usuario: ");
		GridBagConstraints gbc_lblTipoUsuario = new GridBagConstraints();
		gbc_lblTipoUsuario.insets = new Insets(5, 5, 0, 5);
		gbc_lblTipoUsuario.anchor = GridBagConstraints.EAST;
		gbc_lblTipoUsuario.gridx = 0;
		gbc_lblTipoUsuario.gridy = 3;
		panelRight.add(lblTipoUsuario, gbc_lblTipoUsuario);
		
		// The combo box starts with "Normal" selected, since that is index 0.
		String[] tipos = {"Normal", "Administrador"};
		comboBoxTipoUsuario = new JComboBox<>(tipos);
		// An ItemListener receives one event for the item that loses selection and one for the
		// item that gains it. Changing from "Normal" to "Administrador" therefore calls
		// cambiarTipo twice. Calling setSelectedItem from code triggers the listener as well.
		comboBoxTipoUsuario.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent s) {
				controller.cambiarTipo();
			  }			
			});
		GridBagConstraints gbc_comboBoxTipoUsuario = new GridBagConstraints();
		gbc_comboBoxTipoUsuario.insets = new Insets(5, 0, 5, 5);
		gbc_comboBoxTipoUsuario.fill = GridBagConstraints.HORIZONTAL;
		gbc_comboBoxTipoUsuario.gridx = 1;
		gbc_comboBoxTipoUsuario.gridy = 3;
		panelRight.add(comboBoxTipoUsuario, gbc_comboBoxTipoUsuario);
		
		// Instanciar el controlador
		controller = GestionUsuariosController.getInstance();
		// Inicializar el controlador
		controller.inicializar(this);
		
		// This runs after controller.inicializar(this), so getPreviousWindow still returns null
		// while inicializar executes.
		this.previousWindow=previousWindow;
	}

	/**
	 * The accessors below give the controller direct access to the frame's components.
	 */
	public JLabel getLblUsuario() {
		return lblUsuario;
	}

	/**
	 * These setters only replace the field reference. The component built in the constructor stays
	 * in the layout and keeps its listeners, so a component passed in here is neither shown nor
	 * wired.
	 */
	public void setLblUsuario(JLabel lblUsuario) {
		this.lblUsuario = lblUsuario;
	}

	public JLabel getLblGrupo() {
		return lblGrupo;
	}

	public void setLblGrupo(JLabel lblGrupo) {
		this.lblGrupo = lblGrupo;
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public JLabel getLblNombreReal() {
		return lblNombreReal;
	}

	public void setLblNombreReal(JLabel lblNombreReal) {
		this.lblNombreReal = lblNombreReal;
	}

	public JLabel getLblNombreDeUsuario() {
		return lblNombreDeUsuario;
	}

	public void setLblNombreDeUsuario(JLabel lblNombreDeUsuario) {
		this.lblNombreDeUsuario = lblNombreDeUsuario;
	}

	public JLabel getLblMail() {
		return lblMail;
	}

	public void setLblMail(JLabel lblMail) {
		this.lblMail = lblMail;
	}

	public JLabel getLblTipoUsuario() {
		return lblTipoUsuario;
	}

	public void setLblTipoUsuario(JLabel lblTipoUsuario) {
		this.lblTipoUsuario = lblTipoUsuario;
	}

	public JButton getDgu1button() {
		return dgu1button;
	}

	public void setDgu1button(JButton dgu1button) {
		this.dgu1button = dgu1button;
	}

	public JButton getDgu2button() {
		return dgu2button;
	}

	public void setDgu2button(JButton dgu2button) {
		this.dgu2button = dgu2button;
	}

	public JButton getDgu3button() {
		return dgu3button;
	}

	public void setDgu3button(JButton dgu3button) {
		this.dgu3button = dgu3button;
	}

	public JButton getDgu4button() {
		return dgu4button;
	}

	public void setDgu4button(JButton dgu4button) {
		this.dgu4button = dgu4button;
	}

	/**
	 * This returns the instance from GestionUsuariosController.getInstance(), which is shared
	 * rather than owned by this frame.
	 */
	public GestionUsuariosController getController() {
		return controller;
	}

	/**
	 * The listeners read this field whenever they fire, so after this call they forward events to
	 * the new controller.
	 */
	public void setController(GestionUsuariosController controller) {
		this.controller = controller;
	}

	public JFrame getPreviousWindow() {
		return previousWindow;
	}

	public void setPreviousWindow(JFrame previousWindow) {
		this.previousWindow = previousWindow;
	}

	public JTextField getTextFieldNombreReal() {
		return textFieldNombreReal;
	}

	public void setTextFieldNombreReal(JTextField textFieldNombreReal) {
		this.textFieldNombreReal = textFieldNombreReal;
	}

	public JTextField getTextFieldNombreUsuario() {
		return textFieldNombreUsuario;
	}

	public void setTextFieldNombreUsuario(JTextField textFieldNombreUsuario) {
		this.textFieldNombreUsuario = textFieldNombreUsuario;
	}

	public JTextField getTextFieldMail() {
		return textFieldMail;
	}

	public void setTextFieldMail(JTextField textFieldMail) {
		this.textFieldMail = textFieldMail;
	}

	/**
	 * The items are the two Strings "Normal" and "Administrador", in that order.
	 */
	public JComboBox getComboBoxTipoUsuario() {
		return comboBoxTipoUsuario;
	}

	public void setComboBoxTipoUsuario(JComboBox comboBoxTipoUsuario) {
		this.comboBoxTipoUsuario = comboBoxTipoUsuario;
	}
	
	
}
