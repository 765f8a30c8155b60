/*
 * Builds the window where the users of one Grupo are managed. It shows two single-selection tables
 * side by side, each backed by its own new ExampleModel, with two arrow buttons between them and a
 * toolbar above. The constructor builds every component first. Only at the end does it fetch
 * GestionUsuariosGrupoController through getInstance and pass it this window and the group through
 * inicializar, so the controller can reach the tables, buttons and labels through the getters.
 * Both the window's close box and dgg1button end in controller.cerrarVentana(). Each arrow button
 * calls a move method and then habilitarDisparos().
 */
package vista;

import controlador.GestionUsuariosGrupoController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import modelo.Grupo;

import utils.tablemodels.ExampleModel;

/**
 * Holds no data logic of its own; every button and close action is routed to the controller, and
 * the getters and setters below are its way of reading the view.
 */
public class GestionUsuariosGrupo extends JFrame {
	private JPanel contentPane;
	private JPanel panelSouth;
	private JPanel panelNorth;
	private JPanel panelCenter;
	private JPanel panelCenterLeft;
	private JPanel panelCenterCenter;
	private JPanel panelCenterRight;
	private JToolBar toolBar;
	private JButton dgg1button;
	private JButton dgg2button;
	private JButton dgg3button;
	private JButton dgg4button;
	private JLabel lblUsuarios;
	private JLabel lblUsuariosDelGrupo;
	/**
	 * Left-hand table, shown under the "Usuarios:" label; the right-hand counterpart is tableLUG.
	 */
	private JTable tableLUNG;
	private JTable tableLUG;
	
	private JScrollPane scrollPane;
	private JScrollPane scrollPane_1;
	private JLabel lblUsuario;
	private JLabel lblGrupo;
	
	// Win Padre
	private JFrame previousWindow;
	
	/**
	 * Set as the last step of the constructor; the listeners below look it up only when an event
	 * fires, so they can be attached before it is assigned.
	 */
	private GestionUsuariosGrupoController controller;

	/**
	 * grupo must not be null, because its getNombre() is read for the title before any component
	 * exists, and again for the right-hand label.
	 */
	public GestionUsuariosGrupo(JFrame previousWindow, Grupo grupo) {
		
		// Because of DO_NOTHING_ON_CLOSE below, the frame neither hides nor disposes itself on its
		// own, so this call is the only effect of the close box.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				controller.cerrarVentana();
			}
		});
		
		setTitle("Gestión de los usuarios del grupo " + grupo.getNombre());
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Fixed start position and size: 611 by 300 pixels at screen point (100, 100).
		setBounds(100, 100, 611, 300);
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		panelSouth = new JPanel();
		panelSouth.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		// A new JPanel defaults to a FlowLayout, which makes this cast hold; changing the panel's
		// layout first would make it throw ClassCastException.
		FlowLayout flowLayout_1 = (FlowLayout) panelSouth.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		flowLayout_1.setVgap(0);
		contentPane.add(panelSouth, BorderLayout.SOUTH);
		
		// This text and the group label's text are set only here; anything that should update them
		// must do so through getLblUsuario and getLblGrupo.
		lblUsuario = new JLabel("Usuario: Adam");
		panelSouth.add(lblUsuario);
		
		lblGrupo = new JLabel("Grupo: Becario");
		panelSouth.add(lblGrupo);
		
		panelNorth = new JPanel();
		FlowLayout flowLayout = (FlowLayout) panelNorth.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setHgap(0);
		flowLayout.setVgap(0);
		contentPane.add(panelNorth, BorderLayout.NORTH);
		
		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		panelNorth.add(toolBar);
		
		dgg1button = new JButton("");
		dgg1button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.cerrarVentana();
			}
		});
		// Icons are looked up on the classpath under /resources/icons, relative to the classpath
		// root because of the leading slash.
		dgg1button.setIcon(new ImageIcon(GestionUsuariosGrupo.class.getResource("/resources/icons/ok_button.png")));
		toolBar.add(dgg1button);
		
		dgg2button = new JButton("");
		dgg2button.setIcon(new ImageIcon(GestionUsuariosGrupo.class.getResource("/resources/icons/help-browser.png")));
		toolBar.add(dgg2button);
		
		panelCenter = new JPanel();
		contentPane.add(panelCenter, BorderLayout.CENTER);
		GridBagLayout gbl_panelCenter = new GridBagLayout();
		gbl_panelCenter.columnWidths = new int[]{300, 0, 300, 0};
		gbl_panelCenter.rowHeights = new int[]{0, 0};
		// Columns 0 and 2 both have weight 1.0 and column 1 has 0.0, so extra width is split
		// evenly between the two table panels while the button column keeps its preferred width.
		// For example, 100 spare pixels give about 50 to each side. The last entry adds an empty
		// column whose weight is close to zero.
		gbl_panelCenter.columnWeights = new double[]{1.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_panelCenter.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelCenter.setLayout(gbl_panelCenter);
		
		panelCenterLeft = new JPanel();
		GridBagConstraints gbc_panelCenterLeft = new GridBagConstraints();
		gbc_panelCenterLeft.insets = new Insets(0, 0, 0, 5);
		gbc_panelCenterLeft.fill = GridBagConstraints.BOTH;
		gbc_panelCenterLeft.gridx = 0;
		gbc_panelCenterLeft.gridy = 0;
		panelCenter.add(panelCenterLeft, gbc_panelCenterLeft);
		GridBagLayout gbl_panelCenterLeft = new GridBagLayout();
		gbl_panelCenterLeft.columnWidths = new int[]{0, 0};
		gbl_panelCenterLeft.rowHeights = new int[]{0, 0, 0};
		gbl_panelCenterLeft.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Row 0, the label, keeps its height; row 1, the scroll pane, takes all spare height, so
		// the table grows with the window.
		gbl_panelCenterLeft.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelCenterLeft.setLayout(gbl_panelCenterLeft);
		
		lblUsuarios = new JLabel("Usuarios:");
		GridBagConstraints gbc_lblUsuarios = new GridBagConstraints();
		gbc_lblUsuarios.anchor = GridBagConstraints.WEST;
		gbc_lblUsuarios.insets = new Insets(5, 5, 5, 5);
		gbc_lblUsuarios.gridx = 0;
		gbc_lblUsuarios.gridy = 0;
		panelCenterLeft.add(lblUsuarios, gbc_lblUsuarios);
		
		scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.insets = new Insets(5, 5, 5, 5);
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 1;
		panelCenterLeft.add(scrollPane, gbc_scrollPane);
		
		this.tableLUNG = new JTable(
				new ExampleModel());
		// Only one row at a time can be selected in this table; the same rule is applied to
		// tableLUG.
		tableLUNG.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tableLUNG);
		
		panelCenterCenter = new JPanel();
		GridBagConstraints gbc_panelCenterCenter = new GridBagConstraints();
		// With no fill set, the button column stays at its preferred size and is centred in its
		// cell. The 5-pixel right inset mirrors the one on the left panel, keeping a gap on both
		// sides of the buttons.
		gbc_panelCenterCenter.insets = new Insets(0, 0, 0, 5);
		gbc_panelCenterCenter.gridx = 1;
		gbc_panelCenterCenter.gridy = 0;
		panelCenter.add(panelCenterCenter, gbc_panelCenterCenter);
		GridBagLayout gbl_panelCenterCenter = new GridBagLayout();
		gbl_panelCenterCenter.columnWidths = new int[]{33, 0};
		gbl_panelCenterCenter.rowHeights = new int[]{23, 23, 0};
		gbl_panelCenterCenter.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panelCenterCenter.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panelCenterCenter.setLayout(gbl_panelCenterCenter);
		
		dgg3button = new JButton("");
		dgg3button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// habilitarDisparos runs after the move in both arrow handlers, so it sees the
				// tables as the move left them.
				controller.moverDerecha();
				controller.habilitarDisparos();
			}
		});
		dgg3button.setIcon(new ImageIcon(GestionUsuariosGrupo.class.getResource("/resources/icons/go-next.png")));
		GridBagConstraints gbc_dgg3button = new GridBagConstraints();
		gbc_dgg3button.fill = GridBagConstraints.HORIZONTAL;
		gbc_dgg3button.insets = new Insets(0, 0, 5, 0);
		gbc_dgg3button.gridx = 0;
		gbc_dgg3button.gridy = 0;
		panelCenterCenter.add(dgg3button, gbc_dgg3button);
		
		dgg4button = new JButton("");
		dgg4button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.moverIzquierda();
				controller.habilitarDisparos();
			}
		});
		dgg4button.setIcon(new ImageIcon(GestionUsuariosGrupo.class.getResource("/resources/icons/go-previous.png")));
		GridBagConstraints gbc_dgg4button = new GridBagConstraints();
		gbc_dgg4button.fill = GridBagConstraints.HORIZONTAL;
		gbc_dgg4button.gridx = 0;
		gbc_dgg4button.gridy = 1;
		panelCenterCenter.add(dgg4button, gbc_dgg4button);
		
		panelCenterRight = new JPanel();
		GridBagConstraints gbc_panelCenterRight = new GridBagConstraints();
		gbc_panelCenterRight.fill = GridBagConstraints.BOTH;
		gbc_panelCenterRight.gridx = 2;
		gbc_panelCenterRight.gridy = 0;
		panelCenter.add(panelCenterRight, gbc_panelCenterRight);
		GridBagLayout gbl_panelCenterRight = new GridBagLayout();
		gbl_panelCenterRight.columnWidths = new int[]{0, 0};
		gbl_panelCenterRight.rowHeights = new int[]{0, 0, 0};
		gbl_panelCenterRight.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelCenterRight.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelCenterRight.setLayout(gbl_panelCenterRight);
		
		// Uses the same group name as the title, read again from grupo when this label is built.
		lblUsuariosDelGrupo = new JLabel("Usuarios del grupo " + grupo.getNombre() + ":");
		GridBagConstraints gbc_lblUsuariosDelGrupo = new GridBagConstraints();
		gbc_lblUsuariosDelGrupo.anchor = GridBagConstraints.WEST;
		gbc_lblUsuariosDelGrupo.insets = new Insets(5, 5, 5, 5);
		gbc_lblUsuariosDelGrupo.gridx = 0;
		gbc_lblUsuariosDelGrupo.gridy = 0;
		panelCenterRight.add(lblUsuariosDelGrupo, gbc_lblUsuariosDelGrupo);
		
		scrollPane_1 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_1 = new GridBagConstraints();
		gbc_scrollPane_1.insets = new Insets(5, 5, 5, 5);
		gbc_scrollPane_1.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_1.gridx = 0;
		gbc_scrollPane_1.gridy = 1;
		panelCenterRight.add(scrollPane_1, gbc_scrollPane_1);
		
		this.tableLUG = new JTable(
				new ExampleModel());
		// tableLUG gets its own ExampleModel instance, separate from the one behind tableLUNG.
		tableLUG.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane_1.setViewportView(tableLUG);

		// Asignamos la ventana padre
		this.previousWindow = previousWindow;
		
		//Inicializamos el controlador de esta ventana
		this.controller = GestionUsuariosGrupoController.getInstance();
		
		//Pasamos esta ventana y el grupo a este controlador
		this.controller.inicializar(this, grupo);
	}

	
	
	/*****************************************
	 * 			Getters y setters
	 *****************************************/

	public JButton getDgg1button() {
		return dgg1button;
	}

	/**
	 * Setters like this one only replace the field. The component that was added to the layout in
	 * the constructor stays on screen, and its listeners are unaffected.
	 */
	public void setDgg1button(JButton dgg1button) {
		this.dgg1button = dgg1button;
	}

	public JButton getDgg2button() {
		return dgg2button;
	}

	public void setDgg2button(JButton dgg2button) {
		this.dgg2button = dgg2button;
	}

	public JButton getDgg3button() {
		return dgg3button;
	}

	public void setDgg3button(JButton dgg3button) {
		this.dgg3button = dgg3button;
	}

	public JButton getDgg4button() {
		return dgg4button;
	}

	public void setDgg4button(JButton dgg4button) {
		this.dgg4button = dgg4button;
	}

	public JLabel getLblUsuarios() {
		return lblUsuarios;
	}

	public void setLblUsuarios(JLabel lblUsuarios) {
		this.lblUsuarios = lblUsuarios;
	}

	public JLabel getLblUsuariosDelGrupo() {
		return lblUsuariosDelGrupo;
	}

	public void setLblUsuariosDelGrupo(JLabel lblUsuariosDelGrupo) {
		this.lblUsuariosDelGrupo = lblUsuariosDelGrupo;
	}

	/**
	 * The controller receives this window in inicializar and reaches both tables through these
	 * getters.
	 */
	public JTable getTableLUNG() {
		return tableLUNG;
	}

	public void setTableLUNG(JTable tableLUNG) {
		this.tableLUNG = tableLUNG;
	}

	public JTable getTableLUG() {
		return tableLUG;
	}

	public void setTableLUG(JTable tableLUG) {
		this.tableLUG = tableLUG;
	}

	public JLabel getLblUsuario() {
		return lblUsuario;
	}

	public void setLblUsuario(JLabel lblUsuario) {
		this.lblUsuario = lblUsuario;
	}

	public JLabel getLblGrupo() {
		return lblGrupo;
	}

	public void setLblGrupo(JLabel lblGrupo) {
		this.lblGrupo = lblGrupo;
	}

	public JFrame getPreviousWindow() {
		return previousWindow;
	}

	/**
	 * Stores the frame passed to the constructor; the class itself never shows or hides it, so any
	 * use of it is left to code that calls getPreviousWindow.
	 */
	public void setPreviousWindow(JFrame previousWindow) {
		this.previousWindow = previousWindow;
	}
}
