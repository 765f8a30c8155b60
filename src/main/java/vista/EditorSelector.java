/*
 * Builds a Swing window for choosing which components go into a selector. Components come from the
 * derived structure's included and non-included lists, and the window was opened from an
 * EditorEstructuraDerivada. All behaviour is delegated: every button and the window close call
 * methods on an EditorSelectorController, obtained at the end of the constructor and handed this
 * frame. The controller then reaches the three tables, the buttons and the status labels through
 * the getters. The layout is a left column of two stacked table panels and a right table panel
 * spanning both rows.
 */
package vista;

import controlador.EditorSelectorController;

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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class EditorSelector extends JFrame{
	private JPanel contentPane;
	/**
	 * Window passed to the constructor; the frame only stores it and exposes it through
	 * getPreviousWindow and setPreviousWindow.
	 */
	private EditorEstructuraDerivada previousWindow;
	private JPanel toolBarPane;
	private JPanel contentPane2;
	private JPanel statusBarPane;
	private JToolBar toolBar;
	private JButton des01button;
	/**
	 * Read by each listener when its event fires rather than captured at construction, so
	 * setController changes which controller later clicks and the close event reach.
	 */
	private EditorSelectorController controller;
	private JLabel usuarioLabel;
	private JLabel grupoLabel;
	private JLabel estructuraLabel;
	private JPanel panelSuperiorIzquierdo;
	private JPanel panelInferiorIzquierdo;
	private JPanel panelDerecho;
	private JButton anyadirSuperiorButton;
	private JTable superiorTable;
	private JTable inferiorTable;
	private JButton anyadirInferiorButton;
	private JScrollPane superiorScrollPanel;
	private JScrollPane inferiorScrollPanel;
	private JTable derechaTable;
	private JButton quitarButton;
	private JScrollPane derechaScrollPanel;
	private JButton des02button;
	private JLabel lblSuperior;
	private JLabel lblNewLabel;
	private JLabel lblNewLabel_1;
	
	/**
	 * Builds the whole component tree before touching the controller, because the controller is
	 * initialised with this frame and needs every table and button to exist already.
	 */
	public EditorSelector(EditorEstructuraDerivada previousWindows){
		setTitle("Crear Selector");
		// Closing through the title bar goes through the same cerrarVentana path as the discard
		// button, so both ways of leaving the window behave alike; the listener only runs after
		// construction, when controller is no longer null.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				controller.cerrarVentana();
			}
		});
		previousWindow = previousWindows;
		
		// After windowClosing returns, Swing disposes the frame, so the controller's close
		// handling runs while the window still exists.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setBounds(300, 300, 800, 400);
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		toolBarPane = new JPanel();
		FlowLayout flowLayout = (FlowLayout) toolBarPane.getLayout();
		flowLayout.setHgap(0);
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(0);
		contentPane.add(toolBarPane, BorderLayout.NORTH);
		
		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBarPane.add(toolBar);
		
		des01button = new JButton("");
		des01button.setToolTipText("Descartar los cambios realizados");
		des01button.setIcon(new ImageIcon(EditorSelector.class.getResource("/resources/icons/cancel_button.png")));
		// Discards by simply closing: nothing is saved on this path.
		des01button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.cerrarVentana();
			}
		});
		
		des02button = new JButton("");
		// Starts disabled and nothing in this class enables it; the controller can turn it on
		// through getDes02button, for example once there are changes to apply.
		des02button.setEnabled(false);
		des02button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Saving comes before closing so the modifications are stored while the window and
				// its tables are still available to the controller.
				controller.guardarModificaciones();
				controller.cerrarVentana();
			}
		});
		des02button.setToolTipText("Aplicar los cambios realizados");
		des02button.setIcon(new ImageIcon(EditorSelector.class.getResource("/resources/icons/ok_button.png")));
		toolBar.add(des02button);
		toolBar.add(des01button);
		
		contentPane2 = new JPanel();
		contentPane2.setBorder(new LineBorder(new Color(192, 192, 192)));
		contentPane.add(contentPane2, BorderLayout.CENTER);
		// The two zero-width columns and the weights 1.0 and 1.0 split extra width evenly between
		// the left column and the right panel; the trailing Double.MIN_VALUE entry belongs to the
		// extra slot past the last real column or row.
		GridBagLayout gbl_contentPane2 = new GridBagLayout();
		gbl_contentPane2.columnWidths = new int[3];
		gbl_contentPane2.rowHeights = new int[3];
		gbl_contentPane2.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_contentPane2.rowWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		contentPane2.setLayout(gbl_contentPane2);
		
		panelSuperiorIzquierdo = new JPanel();
		GridBagConstraints gbc_panelSuperiorIzquierdo = new GridBagConstraints();
		gbc_panelSuperiorIzquierdo.insets = new Insets(0, 0, 5, 5);
		gbc_panelSuperiorIzquierdo.fill = GridBagConstraints.BOTH;
		gbc_panelSuperiorIzquierdo.gridx = 0;
		gbc_panelSuperiorIzquierdo.gridy = 0;
		contentPane2.add(panelSuperiorIzquierdo, gbc_panelSuperiorIzquierdo);
		
		String data[] = {"one","two","three","four"};
		GridBagLayout gbl_panelSuperiorIzquierdo = new GridBagLayout();
		// Three rows in this panel: row 0 holds the caption, row 1 the scrolling table, and row 2
		// the add button. Only row 1 has weight 1.0, so all extra height goes to the table.
		gbl_panelSuperiorIzquierdo.columnWidths = new int[]{28, 0, 0};
		gbl_panelSuperiorIzquierdo.rowHeights = new int[4];
		gbl_panelSuperiorIzquierdo.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_panelSuperiorIzquierdo.rowWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		panelSuperiorIzquierdo.setLayout(gbl_panelSuperiorIzquierdo);
		
		superiorScrollPanel = new JScrollPane();
		GridBagConstraints gbc_superiorScrollPanel = new GridBagConstraints();
		gbc_superiorScrollPanel.fill = GridBagConstraints.BOTH;
		// Spanning both columns lets the table use the full panel width, while the button in row 2
		// sits alone in column 1 at the right.
		gbc_superiorScrollPanel.gridwidth = 2;
		gbc_superiorScrollPanel.insets = new Insets(0, 0, 5, 0);
		gbc_superiorScrollPanel.gridx = 0;
		gbc_superiorScrollPanel.gridy = 1;
		panelSuperiorIzquierdo.add(superiorScrollPanel, gbc_superiorScrollPanel);
		
		superiorTable = new JTable();
		// 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row can be picked; the
		// controller's add and remove actions therefore deal with one row per click.
		superiorTable.setSelectionMode(0);
		superiorScrollPanel.setViewportView(superiorTable);
		
		anyadirSuperiorButton = new JButton("Añadir");
		anyadirSuperiorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Moves the chosen row from the included-components table into the selector table
				// on the right, as the controller implements it.
				controller.agregarDeTablaSuperior();
			}
		});
		GridBagConstraints gbc_anyadirSuperiorButton = new GridBagConstraints();
		gbc_anyadirSuperiorButton.insets = new Insets(0, 0, 5, 0);
		gbc_anyadirSuperiorButton.gridx = 1;
		gbc_anyadirSuperiorButton.gridy = 2;
		panelSuperiorIzquierdo.add(anyadirSuperiorButton, gbc_anyadirSuperiorButton);
		
		lblSuperior = new JLabel("Componentes incluídas en la estructura derivada: ");
		GridBagConstraints gbc_lblSuperior = new GridBagConstraints();
		gbc_lblSuperior.gridwidth = 2;
		gbc_lblSuperior.anchor = GridBagConstraints.WEST;
		gbc_lblSuperior.insets = new Insets(5, 5, 0, 5);
		gbc_lblSuperior.gridx = 0;
		gbc_lblSuperior.gridy = 0;
		panelSuperiorIzquierdo.add(lblSuperior, gbc_lblSuperior);
		
		panelInferiorIzquierdo = new JPanel();
		GridBagConstraints gbc_panelInferiorIzquierdo = new GridBagConstraints();
		gbc_panelInferiorIzquierdo.insets = new Insets(0, 0, 0, 5);
		gbc_panelInferiorIzquierdo.fill = GridBagConstraints.BOTH;
		gbc_panelInferiorIzquierdo.gridx = 0;
		gbc_panelInferiorIzquierdo.gridy = 1;
		contentPane2.add(panelInferiorIzquierdo, gbc_panelInferiorIzquierdo);
		GridBagLayout gbl_panelInferiorIzquierdo = new GridBagLayout();
		gbl_panelInferiorIzquierdo.columnWidths = new int[3];
		gbl_panelInferiorIzquierdo.rowHeights = new int[4];
		gbl_panelInferiorIzquierdo.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_panelInferiorIzquierdo.rowWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		panelInferiorIzquierdo.setLayout(gbl_panelInferiorIzquierdo);
		
		inferiorScrollPanel = new JScrollPane();
		GridBagConstraints gbc_inferiorScrollPanel = new GridBagConstraints();
		gbc_inferiorScrollPanel.fill = GridBagConstraints.BOTH;
		gbc_inferiorScrollPanel.gridwidth = 2;
		gbc_inferiorScrollPanel.insets = new Insets(0, 0, 5, 0);
		gbc_inferiorScrollPanel.gridx = 0;
		gbc_inferiorScrollPanel.gridy = 1;
		panelInferiorIzquierdo.add(inferiorScrollPanel, gbc_inferiorScrollPanel);
		
		inferiorTable = new JTable();
		inferiorTable.setSelectionMode(0);
		inferiorScrollPanel.setViewportView(inferiorTable);
		
		anyadirInferiorButton = new JButton("Añadir");
		anyadirInferiorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same as the upper add button but taking its row from the table of components not
				// included in the derived structure.
				controller.agregarDeTablaInferior();
			}
		});
		GridBagConstraints gbc_anyadirInferiorButton = new GridBagConstraints();
		gbc_anyadirInferiorButton.insets = new Insets(0, 0, 5, 0);
		gbc_anyadirInferiorButton.anchor = GridBagConstraints.EAST;
		gbc_anyadirInferiorButton.gridx = 1;
		gbc_anyadirInferiorButton.gridy = 2;
		panelInferiorIzquierdo.add(anyadirInferiorButton, gbc_anyadirInferiorButton);
		
		lblNewLabel = new JLabel("Componentes no incluídas en la estructura derivada:");
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.gridwidth = 2;
		gbc_lblNewLabel.anchor = GridBagConstraints.WEST;
		gbc_lblNewLabel.insets = new Insets(5, 5, 0, 5);
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 0;
		panelInferiorIzquierdo.add(lblNewLabel, gbc_lblNewLabel);
		
		// gridheight 2 makes the right panel span both left rows, so the selector table is as tall
		// as the two source tables together.
		panelDerecho = new JPanel();
		panelDerecho.setBorder(new LineBorder(new Color(192, 192, 192)));
		GridBagConstraints gbc_panelDerecho = new GridBagConstraints();
		gbc_panelDerecho.gridheight = 2;
		gbc_panelDerecho.fill = GridBagConstraints.BOTH;
		gbc_panelDerecho.gridx = 1;
		gbc_panelDerecho.gridy = 0;
		contentPane2.add(panelDerecho, gbc_panelDerecho);
		GridBagLayout gbl_panelDerecho = new GridBagLayout();
		gbl_panelDerecho.columnWidths = new int[]{84, 0};
		// Row 0 has a 1-pixel minimum height and no weight, row 1 (the table) takes all extra
		// height, and row 2 holds the remove button anchored east.
		gbl_panelDerecho.rowHeights = new int[]{1, 0, 0, 0};
		gbl_panelDerecho.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelDerecho.rowWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		panelDerecho.setLayout(gbl_panelDerecho);
		
		derechaScrollPanel = new JScrollPane();
		GridBagConstraints gbc_derechaScrollPanel = new GridBagConstraints();
		gbc_derechaScrollPanel.fill = GridBagConstraints.BOTH;
		gbc_derechaScrollPanel.insets = new Insets(0, 0, 5, 0);
		gbc_derechaScrollPanel.gridx = 0;
		gbc_derechaScrollPanel.gridy = 1;
		panelDerecho.add(derechaScrollPanel, gbc_derechaScrollPanel);
		
		derechaTable = new JTable();
		derechaTable.setSelectionMode(0);
		derechaScrollPanel.setViewportView(derechaTable);
		
		quitarButton = new JButton("Quitar");
		quitarButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removes the selected row of the right-hand table; with single selection there is
				// at most one row to remove.
				controller.borrarDeTablaDerecha();
			}
		});
		GridBagConstraints gbc_quitarButton = new GridBagConstraints();
		gbc_quitarButton.insets = new Insets(0, 0, 5, 0);
		gbc_quitarButton.anchor = GridBagConstraints.EAST;
		gbc_quitarButton.gridx = 0;
		gbc_quitarButton.gridy = 2;
		panelDerecho.add(quitarButton, gbc_quitarButton);
		
		lblNewLabel_1 = new JLabel("Componentes del selector:");
		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
		gbc_lblNewLabel_1.insets = new Insets(5, 5, 0, 0);
		gbc_lblNewLabel_1.anchor = GridBagConstraints.WEST;
		gbc_lblNewLabel_1.gridx = 0;
		gbc_lblNewLabel_1.gridy = 0;
		panelDerecho.add(lblNewLabel_1, gbc_lblNewLabel_1);
		
		// The status bar shows user, group and structure as fixed label text; the controller can
		// replace that text through the label getters.
		statusBarPane = new JPanel();
		statusBarPane.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		FlowLayout flowLayout_1 = (FlowLayout) statusBarPane.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		flowLayout_1.setVgap(0);
		contentPane.add(statusBarPane, BorderLayout.SOUTH);
		
		usuarioLabel = new JLabel("Usuario: Lucas");
		statusBarPane.add(usuarioLabel);
		
		grupoLabel = new JLabel("Grupo: Becario");
		statusBarPane.add(grupoLabel);
		
		estructuraLabel = new JLabel("Estructura: Cliente");
		statusBarPane.add(estructuraLabel);
		
		// The controller is obtained from a shared getInstance accessor instead of being created
		// here, and inicializar must come last because it receives a fully built frame.
		controller = EditorSelectorController.getInstance();
		controller.inicializar(this);
	}

	/**
	 * Lets the controller go back to the window this selector was opened from, for example when
	 * closing.
	 */
	public EditorEstructuraDerivada getPreviousWindow() {
		return previousWindow;
	}

	public void setPreviousWindow(EditorEstructuraDerivada previousWindow) {
		this.previousWindow = previousWindow;
	}

	public EditorSelectorController getController() {
		return controller;
	}

	/**
	 * Only reassigns the field; since every listener reads the field on each event, the new
	 * controller handles all later clicks and the window close, but inicializar is not called on
	 * it.
	 */
	public void setController(EditorSelectorController controller) {
		this.controller = controller;
	}

	public JLabel getUsuarioLabel() {
		return usuarioLabel;
	}

	/**
	 * Setters like this one only replace the field. The component already added to the layout
	 * stays on screen, so a label or table set here is not what the user sees unless it is also
	 * placed in the window.
	 */
	public void setUsuarioLabel(JLabel usuarioLabel) {
		this.usuarioLabel = usuarioLabel;
	}

	public JLabel getGrupoLabel() {
		return grupoLabel;
	}

	public void setGrupoLabel(JLabel grupoLabel) {
		this.grupoLabel = grupoLabel;
	}

	public JLabel getEstructuraLabel() {
		return estructuraLabel;
	}

	public void setEstructuraLabel(JLabel estructuraLabel) {
		this.estructuraLabel = estructuraLabel;
	}

	public JButton getAnyadirSuperiorButton() {
		return anyadirSuperiorButton;
	}

	public void setAnyadirSuperiorButton(JButton anyadirSuperiorButton) {
		this.anyadirSuperiorButton = anyadirSuperiorButton;
	}

	public JTable getInferiorTable() {
		return inferiorTable;
	}

	/**
	 * Replacing the table here leaves the scroll pane still showing the original inferiorTable, so
	 * the controller would read from a component that is not displayed.
	 */
	public void setInferiorTable(JTable inferiorTable) {
		this.inferiorTable = inferiorTable;
	}

	public JButton getAnyadirInferiorButton() {
		return anyadirInferiorButton;
	}

	public void setAnyadirInferiorButton(JButton anyadirInferiorButton) {
		this.anyadirInferiorButton = anyadirInferiorButton;
	}

	public JButton getQuitarButton() {
		return quitarButton;
	}

	public void setQuitarButton(JButton quitarButton) {
		this.quitarButton = quitarButton;
	}

	public JTable getSuperiorTable() {
		return superiorTable;
	}

	public void setSuperiorTable(JTable superiorTable) {
		this.superiorTable = superiorTable;
	}

	/**
	 * Gives the controller the selector table, which it fills from the add buttons and empties
	 * from the remove button.
	 */
	public JTable getDerechaTable() {
		return derechaTable;
	}

	public void setDerechaTable(JTable derechaTable) {
		this.derechaTable = derechaTable;
	}

	public JButton getDes01button() {
		return des01button;
	}

	public void setDes01button(JButton des01button) {
		this.des01button = des01button;
	}

	/**
	 * Gives the controller access to the apply button, the only place this class offers for
	 * enabling it.
	 */
	public JButton getDes02button() {
		return des02button;
	}

	public void setDes02button(JButton des02button) {
		this.des02button = des02button;
	}
}
