/*
 * Builds a Swing window with two tables, labelled as public and private presentations, each with a
 * column of buttons beside it, a row of up and down arrow buttons between them, and a toolbar
 * above. Every button, both table selection models and the window's close event forward straight
 * to one EditorTipoPresentacionController obtained from getInstance. The constructor lays out all
 * components first. It then passes itself to the controller with setView, and only then calls
 * inicializar, so the controller can reach the tables and buttons through the getters below.
 */
package vista;

import controlador.EditorTipoPresentacionController;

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
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import modelo.Presentacion;

public class EditorTipoPresentacion extends JFrame { 

	/**
	 * The frame passed in at construction; this class only stores it and exposes it through the
	 * getter and setter.
	 */
	private JFrame previousWindow;
	private JPanel contentPane;
	private JPanel panelNorth;
	private JPanel panelSouth;
	private JPanel panelCenter;
	private JPanel panelCenterNorth;
	private JPanel panelCenterSouth;
	private JPanel panelCenterCenter;
	private JToolBar toolBarNorth;
	/**
	 * Toolbar and arrow buttons: dept1 closes the window, dept2 opens the manual, detp2 and detp3
	 * move up and down; all of them act through the controller.
	 */
	private JButton dept1;
	private JButton detp2;
	private JButton detp3;
	private JTable publicasTable;
	private JScrollPane publicasScrollPane;
	private JTable privadasTable;
	private JScrollPane privadasScrollPane;
	private JPanel panelCenterNorthRight;
	private JPanel panelCenterSouthRight;
	/**
	 * The dlppb buttons belong to the public table and the dlppv buttons to the private table,
	 * numbered top to bottom in their button column.
	 */
	private JButton dlppb1;
	private JButton dlppb2;
	private JButton dlppb3;
	private JButton dlppb4;
	private JButton dlppv1;
	private JButton dlppv2;
	private JButton dlppv3;
	private JLabel lblUsuario;
	private JLabel lblGrupo;
	/**
	 * Every anonymous listener reads this field when its event fires, not when it is registered.
	 * So the field must be set before any event can arrive, and replacing it later redirects all
	 * further events.
	 */
	private EditorTipoPresentacionController controller;
	private JPanel panelCenterSouthLeft;
	private JPanel panelCenterNorthLeft;
	private JButton dept2;
	private JLabel lblPublicas;
	private JLabel lblNewLabel;
	 
	/**
	 * Create the frame.
	 */
	 
	public EditorTipoPresentacion(JFrame previous) 
	{ 
		// Swing dispatches windowClosing to listeners before it applies the default close
		// operation, so cerrarVentana runs first and the frame is disposed afterwards.
		addWindowListener(new WindowAdapter() {
			 @Override
			public void windowClosing(WindowEvent e) {
				controller.cerrarVentana();
			}
		});
		setPreviousWindow(previous);
		// Disposing, rather than exiting, closes only this editor and leaves the rest of the
		// application running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); 
		// Opens at screen position 200,200 with an 800 by 600 size, which the fixed grid widths
		// below are sized to fill.
		setBounds(200, 200, 800, 600);
		contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		panelNorth = new JPanel();
		// A new JPanel's default layout is FlowLayout, so this cast holds; a zero vertical gap
		// keeps the toolbar flush with the top edge.
		FlowLayout flowLayout = (FlowLayout) panelNorth.getLayout();
		flowLayout.setVgap(0);
		flowLayout.setAlignment(FlowLayout.LEFT);
		contentPane.add(panelNorth, BorderLayout.NORTH);
		
		toolBarNorth = new JToolBar();
		// A non-floatable toolbar cannot be dragged out of the frame, so its buttons stay in this
		// window.
		toolBarNorth.setFloatable(false);
		panelNorth.add(toolBarNorth);
		
		dept1 = new JButton("");
		// The leading slash makes getResource look up the icon from the classpath root, not from
		// the vista package.
		dept1.setIcon(new ImageIcon(EditorTipoPresentacion.class.getResource("/resources/icons/ok_button.png")));
		dept1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closing with this button takes the same controller path as closing from the
				// title bar.
				controller.cerrarVentana(); 
			}
		});
		toolBarNorth.add(dept1);
		
		dept2 = new JButton("");
		dept2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { 
				controller.abrirManual();
			}
		});
		dept2.setIcon(new ImageIcon(EditorTipoPresentacion.class.getResource("/resources/icons/help-browser.png")));
		toolBarNorth.add(dept2);
		
		panelSouth = new JPanel();
		// The lowered bevel sets the bottom strip apart as a status bar.
		panelSouth.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		FlowLayout flowLayout_1 = (FlowLayout) panelSouth.getLayout();
		flowLayout_1.setVgap(0);
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		contentPane.add(panelSouth, BorderLayout.SOUTH);
		
		// Both status labels are created with fixed text; the getters let other code reach them.
		lblUsuario = new JLabel("Usuario: Bruno");
		panelSouth.add(lblUsuario);
		
		lblGrupo = new JLabel("Grupo: Becario");
		panelSouth.add(lblGrupo);
		
		panelCenter = new JPanel();
		contentPane.add(panelCenter, BorderLayout.CENTER);
		GridBagLayout gbl_panelCenter = new GridBagLayout();
		// Three rows: the public section, the arrow buttons and the private section. Rows 0 and 2
		// have weight 1 and row 1 has weight 0, so extra height is split evenly between the two
		// table sections while the arrow row keeps its size. The trailing zero width and
		// Double.MIN_VALUE weight add an empty final row and column that take no space.
		gbl_panelCenter.columnWidths = new int[]{424, 0};
		gbl_panelCenter.rowHeights = new int[]{69, 69, 69, 0};
		gbl_panelCenter.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelCenter.rowWeights = new double[]{1.0, 0.0, 1.0, Double.MIN_VALUE};
		panelCenter.setLayout(gbl_panelCenter);
		
		panelCenterNorth = new JPanel();
		GridBagConstraints gbc_panelCenterNorth = new GridBagConstraints();
		gbc_panelCenterNorth.fill = GridBagConstraints.BOTH;
		gbc_panelCenterNorth.insets = new Insets(0, 0, 5, 5);
		gbc_panelCenterNorth.gridx = 0;
		gbc_panelCenterNorth.gridy = 0;
		panelCenter.add(panelCenterNorth, gbc_panelCenterNorth);
		GridBagLayout gbl_panelCenterNorth = new GridBagLayout();
		// The table column has weight 1 and the 75-pixel button column has weight 0. Widening the
		// window therefore widens only the table.
		gbl_panelCenterNorth.columnWidths = new int[]{699, 75, 0};
		gbl_panelCenterNorth.rowHeights = new int[]{152, 0};
		gbl_panelCenterNorth.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_panelCenterNorth.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelCenterNorth.setLayout(gbl_panelCenterNorth);
		
		panelCenterNorthLeft = new JPanel();
		GridBagConstraints gbc_panelCenterNorthLeft = new GridBagConstraints();
		gbc_panelCenterNorthLeft.fill = GridBagConstraints.BOTH;
		gbc_panelCenterNorthLeft.insets = new Insets(0, 5, 0, 5);
		gbc_panelCenterNorthLeft.gridx = 0;
		gbc_panelCenterNorthLeft.gridy = 0;
		panelCenterNorth.add(panelCenterNorthLeft, gbc_panelCenterNorthLeft);
		GridBagLayout gbl_panelCenterNorthLeft = new GridBagLayout();
		// Row 0 holds the 24-pixel label and row 1, with weight 1, holds the table. All vertical
		// growth goes to the table.
		gbl_panelCenterNorthLeft.columnWidths = new int[]{730, 0};
		gbl_panelCenterNorthLeft.rowHeights = new int[]{24, 0, 0};
		gbl_panelCenterNorthLeft.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelCenterNorthLeft.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelCenterNorthLeft.setLayout(gbl_panelCenterNorthLeft);
		
		publicasScrollPane = new JScrollPane();
		GridBagConstraints gbc_publicasScrollPane = new GridBagConstraints();
		gbc_publicasScrollPane.insets = new Insets(0, 0, 5, 0);
		gbc_publicasScrollPane.fill = GridBagConstraints.BOTH;
		gbc_publicasScrollPane.gridx = 0;
		gbc_publicasScrollPane.gridy = 1;
		panelCenterNorthLeft.add(publicasScrollPane, gbc_publicasScrollPane);
		
		publicasTable = new JTable();
		// Single selection means the controller never has to handle more than one selected row per
		// table.
		publicasTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel selectionModel = publicasTable.getSelectionModel(); 
		selectionModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// The listener does not check getValueIsAdjusting, so one click or drag can call
				// the controller several times. It also runs on any programmatic selection change.
				controller.actualizarHabilitacionDisparos();
			}
		});
		publicasScrollPane.setViewportView(publicasTable);
		
		lblPublicas = new JLabel("Presentaciones P\u00FAblicas:");
		GridBagConstraints gbc_lblPublicas = new GridBagConstraints();
		gbc_lblPublicas.anchor = GridBagConstraints.WEST;
		gbc_lblPublicas.insets = new Insets(0, 15, 0, 0);
		gbc_lblPublicas.gridx = 0;
		gbc_lblPublicas.gridy = 0;
		panelCenterNorthLeft.add(lblPublicas, gbc_lblPublicas);
		
		panelCenterNorthRight = new JPanel();
		GridBagConstraints gbc_panelCenterNorthRight = new GridBagConstraints();
		gbc_panelCenterNorthRight.gridx = 1;
		gbc_panelCenterNorthRight.gridy = 0;
		// No fill is set and the default anchor is CENTER, so the button stack keeps its preferred
		// size and sits vertically centered beside the table.
		panelCenterNorth.add(panelCenterNorthRight, gbc_panelCenterNorthRight);
		GridBagLayout gbl_panelCenterNorthRight = new GridBagLayout();
		gbl_panelCenterNorthRight.columnWidths = new int[]{75, 0};
		gbl_panelCenterNorthRight.rowHeights = new int[]{23, 23, 23, 23, 0};
		gbl_panelCenterNorthRight.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panelCenterNorthRight.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelCenterNorthRight.setLayout(gbl_panelCenterNorthRight);
		
		dlppb1 = new JButton("Nueva");
		dlppb1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The same controller method serves both tables; the Presentacion constant passed
				// in chooses the public or private list.
				controller.abrirNuevaPresentacion(Presentacion.PUBLICA);
			}
		});
		GridBagConstraints gbc_dlppb1 = new GridBagConstraints();
		// Horizontal fill stretches every button in the column to the width of the widest one, so
		// the labels line up.
		gbc_dlppb1.fill = GridBagConstraints.HORIZONTAL;
		gbc_dlppb1.insets = new Insets(0, 0, 5, 0);
		gbc_dlppb1.gridx = 0;
		gbc_dlppb1.gridy = 0;
		panelCenterNorthRight.add(dlppb1, gbc_dlppb1);
		
		dlppb2 = new JButton("Eliminar");
		dlppb2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.eliminarPresentacionPublica();
			}
		});
		GridBagConstraints gbc_dlppb2 = new GridBagConstraints();
		gbc_dlppb2.fill = GridBagConstraints.HORIZONTAL;
		gbc_dlppb2.insets = new Insets(0, 0, 5, 0);
		gbc_dlppb2.gridx = 0;
		gbc_dlppb2.gridy = 1;
		panelCenterNorthRight.add(dlppb2, gbc_dlppb2);
		
		dlppb3 = new JButton("Modificar");
		dlppb3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.abrirModificarPresentacion(Presentacion.PUBLICA);
			}
		});
		GridBagConstraints gbc_dlppb3 = new GridBagConstraints();
		gbc_dlppb3.fill = GridBagConstraints.HORIZONTAL;
		gbc_dlppb3.insets = new Insets(0, 0, 5, 0);
		gbc_dlppb3.gridx = 0;
		gbc_dlppb3.gridy = 2;
		panelCenterNorthRight.add(dlppb3, gbc_dlppb3);
		
		dlppb4 = new JButton("Default");
		dlppb4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the public table has a Default button; the private column has three buttons
				// and no equivalent.
				controller.marcarPresentacionDefault();
			}
		});
		GridBagConstraints gbc_dlppb4 = new GridBagConstraints();
		gbc_dlppb4.fill = GridBagConstraints.HORIZONTAL;
		// The last button in the stack has no bottom inset, since nothing follows it.
		gbc_dlppb4.gridx = 0;
		gbc_dlppb4.gridy = 3;
		panelCenterNorthRight.add(dlppb4, gbc_dlppb4);
		
		panelCenterCenter = new JPanel();
		FlowLayout flowLayout_2 = (FlowLayout) panelCenterCenter.getLayout();
		GridBagConstraints gbc_panelCenterCenter = new GridBagConstraints();
		// Horizontal fill stretches the arrow panel across the row, and its default centered
		// FlowLayout keeps the two arrows in the middle.
		gbc_panelCenterCenter.fill = GridBagConstraints.HORIZONTAL;
		gbc_panelCenterCenter.insets = new Insets(0, 0, 5, 0);
		gbc_panelCenterCenter.gridx = 0;
		gbc_panelCenterCenter.gridy = 1;
		panelCenter.add(panelCenterCenter, gbc_panelCenterCenter);
		
		detp2 = new JButton("");
		detp2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The arrow buttons carry no table or row; the controller itself decides which
				// selection they move.
				controller.moverArriba();
			}
		});
		detp2.setIcon(new ImageIcon(EditorTipoPresentacion.class.getResource("/resources/icons/go-up.png")));
		panelCenterCenter.add(detp2);
		
		detp3 = new JButton("");
		detp3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.moverAbajo();
			}
		});
		detp3.setIcon(new ImageIcon(EditorTipoPresentacion.class.getResource("/resources/icons/go-down.png")));
		panelCenterCenter.add(detp3);
		
		panelCenterSouth = new JPanel();
		GridBagConstraints gbc_panelCenterSouth = new GridBagConstraints();
		gbc_panelCenterSouth.fill = GridBagConstraints.BOTH;
		gbc_panelCenterSouth.gridx = 0;
		gbc_panelCenterSouth.gridy = 2;
		gbc_panelCenterSouth.insets = new Insets(0, 0, 0, 5);
		panelCenter.add(panelCenterSouth, gbc_panelCenterSouth);
		GridBagLayout gbl_panelCenterSouth = new GridBagLayout();
		// Same split as the public section: the table column has weight 1 and the button column,
		// with zero initial width, grows only to its buttons' preferred size.
		gbl_panelCenterSouth.columnWidths = new int[]{452, 0, 0};
		gbl_panelCenterSouth.rowHeights = new int[]{200, 0};
		gbl_panelCenterSouth.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_panelCenterSouth.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelCenterSouth.setLayout(gbl_panelCenterSouth);
		
		panelCenterSouthLeft = new JPanel();
		GridBagConstraints gbc_panelCenterSouthLeft = new GridBagConstraints();
		gbc_panelCenterSouthLeft.fill = GridBagConstraints.BOTH;
		gbc_panelCenterSouthLeft.insets = new Insets(0, 5, 0, 5);
		gbc_panelCenterSouthLeft.gridx = 0;
		gbc_panelCenterSouthLeft.gridy = 0;
		panelCenterSouth.add(panelCenterSouthLeft, gbc_panelCenterSouthLeft);
		GridBagLayout gbl_panelCenterSouthLeft = new GridBagLayout();
		gbl_panelCenterSouthLeft.columnWidths = new int[]{452, 0};
		gbl_panelCenterSouthLeft.rowHeights = new int[]{26, 0, 0};
		gbl_panelCenterSouthLeft.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelCenterSouthLeft.rowWeights = new double[]{0.0, 1.0,Double.MIN_VALUE};
		panelCenterSouthLeft.setLayout(gbl_panelCenterSouthLeft);
		
		privadasScrollPane = new JScrollPane();
		GridBagConstraints gbc_privadasScrollPane = new GridBagConstraints();
		gbc_privadasScrollPane.insets = new Insets(0, 0, 5, 0);
		gbc_privadasScrollPane.fill = GridBagConstraints.BOTH;
		gbc_privadasScrollPane.gridx = 0;
		gbc_privadasScrollPane.gridy = 1;
		panelCenterSouthLeft.add(privadasScrollPane, gbc_privadasScrollPane);
		
		privadasTable = new JTable();
		privadasTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The local selectionModel variable is reused for the private table, and a listener
		// identical to the public one is attached. A selection change in either table triggers the
		// same enable-state refresh.
		selectionModel = privadasTable.getSelectionModel();
		selectionModel.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				controller.actualizarHabilitacionDisparos(); 
			}
		});
		privadasScrollPane.setViewportView(privadasTable);
		
		lblNewLabel = new JLabel("Presentaciones Privadas:");
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.anchor = GridBagConstraints.WEST;
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 0;
		gbc_lblNewLabel.insets = new Insets(0, 15, 0, 0);
		panelCenterSouthLeft.add(lblNewLabel, gbc_lblNewLabel);
		
		panelCenterSouthRight = new JPanel();
		GridBagConstraints gbc_panelCenterSouthRight = new GridBagConstraints();
		gbc_panelCenterSouthRight.gridx = 1;
		gbc_panelCenterSouthRight.gridy = 0;
		panelCenterSouth.add(panelCenterSouthRight, gbc_panelCenterSouthRight);
		GridBagLayout gbl_panelCenterSouthRight = new GridBagLayout();
		gbl_panelCenterSouthRight.columnWidths = new int[]{75, 0};
		// Three rows for the private column's three buttons, against four on the public side.
		gbl_panelCenterSouthRight.rowHeights = new int[]{23, 23, 23, 0};
		gbl_panelCenterSouthRight.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panelCenterSouthRight.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelCenterSouthRight.setLayout(gbl_panelCenterSouthRight);
		
		dlppv1 = new JButton("Nueva");
		dlppv1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passing PRIVADA sends the same open-new flow as the public button to the private
				// list.
				controller.abrirNuevaPresentacion(Presentacion.PRIVADA);
			}
		});
		GridBagConstraints gbc_dlppv1 = new GridBagConstraints();
		gbc_dlppv1.fill = GridBagConstraints.HORIZONTAL;
		gbc_dlppv1.insets = new Insets(0, 0, 5, 0);
		gbc_dlppv1.gridx = 0;
		gbc_dlppv1.gridy = 0;
		panelCenterSouthRight.add(dlppv1, gbc_dlppv1);
		
		dlppv2 = new JButton("Eliminar");
		dlppv2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.eliminarPresentacionPrivada();
			}
		});
		GridBagConstraints gbc_dlppv2 = new GridBagConstraints();
		gbc_dlppv2.fill = GridBagConstraints.HORIZONTAL;
		gbc_dlppv2.insets = new Insets(0, 0, 5, 0);
		gbc_dlppv2.gridx = 0;
		gbc_dlppv2.gridy = 1;
		panelCenterSouthRight.add(dlppv2, gbc_dlppv2);
		
		dlppv3 = new JButton("Modificar");
		dlppv3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.abrirModificarPresentacion(Presentacion.PRIVADA);
			}
		});
		GridBagConstraints gbc_dlppv3 = new GridBagConstraints();
		gbc_dlppv3.fill = GridBagConstraints.HORIZONTAL;
		gbc_dlppv3.gridx = 0;
		gbc_dlppv3.gridy = 2;
		panelCenterSouthRight.add(dlppv3, gbc_dlppv3);
		
		// getInstance hands back the controller shared through that static accessor, not a
		// controller owned by this frame, so setView rebinds it to this window.
		controller = EditorTipoPresentacionController.getInstance();
		// setView must come before inicializar, and both come after every component exists.
		// Otherwise the controller could reach a null table or button through the getters.
		controller.setView(this);
		setTitle("Editor de tipo de presentación");
		controller.inicializar();
	}
	
	
	//Getters & Setters
	public JFrame getPreviousWindow() {
		return previousWindow;
	}
	public void setPreviousWindow(JFrame previousWindow) {
		this.previousWindow = previousWindow;
	}
	public JTable getPublicasTable() {
		return publicasTable;
    } 
	/**
	 * A table setter only swaps the field. The table already placed in its scroll pane stays on
	 * screen, and the new one gets no selection listener.
	 */
	public void setPublicasTable(JTable publicasTable) {
		this.publicasTable = publicasTable;
	}
	public JTable getPrivadasTable() {
		return privadasTable;
	}
	public void setPrivadasTable(JTable privadasTable) {
		this.privadasTable = privadasTable;
	}
	public JButton getDept1() {
		return dept1;
	} 
	/**
	 * Button setters, like the table setters, replace only the reference. The button shown in the
	 * layout, with its action listener, is unaffected.
	 */
	public void setDept1(JButton dept1) {
		this.dept1 = dept1;
	}
	public JButton getDetp2() {
		return detp2;
	}
	public void setDetp2(JButton detp2) {
		this.detp2 = detp2;
	}
	public JButton getDetp3() {
		return detp3;  
	}
	public void setDetp3(JButton detp3) {
		this.detp3 = detp3;
	}
	public JButton getDlppb1() {
		return dlppb1;
	}
	public void setDlppb1(JButton dlppb1) {
		this.dlppb1 = dlppb1;
	}
	public JButton getDlppb2() {
		return dlppb2;
	}
	public void setDlppb2(JButton dlppb2) {
		this.dlppb2 = dlppb2;
	}
	public JButton getDlppb3() {
		return dlppb3;
	}
	public void setDlppb3(JButton dlppb3) {
		this.dlppb3 = dlppb3;
	}
	public JButton getDlppb4() {
		return dlppb4;
	}
	public void setDlppb4(JButton dlppb4) {
		this.dlppb4 = dlppb4;
	}
	public JButton getDlppv1() {
		return dlppv1;
	}
	public void setDlppv1(JButton dlppv1) {
		this.dlppv1 = dlppv1;
	}
	public JButton getDlppv2() {
		return dlppv2;
	}
	public void setDlppv2(JButton dlppv2) {
		this.dlppv2 = dlppv2;
	}
	public JButton getDlppv3() {
		return dlppv3;
	}
	public void setDlppv3(JButton dlppv3) {
		this.dlppv3 = dlppv3;
	}
	public EditorTipoPresentacionController getController() {
		return controller;
	}
	/**
	 * All listeners read this field at event time, so a controller set here receives every later
	 * click, selection change and close event.
	 */
	public void setController(EditorTipoPresentacionController controller) {
		this.controller = controller;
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
}
