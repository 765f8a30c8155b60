/*
 * Window for composing a derived structure. A tree on the left lists areas, structures and
 * components, and a table on the right holds the chosen components. The frame only builds widgets
 * and forwards each user action to the EditorEstructuraDerivadaController. That controller is
 * obtained at the end of the constructor, receives this frame through inicializar and reaches the
 * widgets through the getters. A double-click on a tree row adds that component, table selection
 * changes call actualizarHabilitacionDisparos, and apply, cancel and window closing all end in
 * cerrarVentana.
 */
package vista;

import controlador.EditorEstructuraDerivadaController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

// Ventana de edicion de estructuras derivadas
public class EditorEstructuraDerivada extends JFrame {

	private JPanel contentPane;
	/**
	 * Assigned only at the end of the constructor; the listeners registered earlier dereference it
	 * only when their events fire.
	 */
	EditorEstructuraDerivadaController controller;
	/**
	 * Kept unchanged by this class and exposed through getPreviousWindow.
	 */
	JFrame previousWindow; // Ventana desde la que se ha abierto el EED
	private JToolBar toolBar;
	private JTree laecTree;
	private JTable eedTable;
	private JScrollPane laecScrollPane;
	private JScrollPane eedScrollPane;
	private JLabel usuarioLabel;
	private JLabel grupoLabel;
	private JLabel estructuraLabel;
	private JButton deed1button;
	private JButton deed3button;
	private JButton deed4button;
	private JButton deed5button;

	/**
	 * Crea la ventana
	 * @param previousWindow Ventana desde la que se ha llamado
	 */
	public EditorEstructuraDerivada(JFrame previousWindow) {
		setTitle("Añadir Estructura Derivada");
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing from the title bar also goes through cerrarVentana, in addition to the
				// DISPOSE_ON_CLOSE behaviour set just below.
				controller.cerrarVentana();
			}
		});
		this.previousWindow = previousWindow;
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(200, 200, 900, 500);

		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		JPanel toolBarPane = new JPanel();
		FlowLayout flowLayout_1 = (FlowLayout) toolBarPane.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		flowLayout_1.setVgap(0);
		flowLayout_1.setHgap(0);
		contentPane.add(toolBarPane, BorderLayout.NORTH);

		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBarPane.add(toolBar);

		deed1button = new JButton("");
		// Starts disabled, as does deed4button; enabling them later has to go through their
		// getters.
		deed1button.setEnabled(false);
		deed1button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.eliminarComponente();
			}
		});
		deed1button.setIcon(new ImageIcon(EditorEstructuraDerivada.class.getResource("/resources/icons/list-remove.png")));
		deed1button.setToolTipText("Eliminar componente de estructura derivada");
		toolBar.add(deed1button);

		deed3button = new JButton("");
		deed3button.setIcon(new ImageIcon(EditorEstructuraDerivada.class.getResource("/resources/icons/edit_selector.png")));
		deed3button.setToolTipText("Agregar o modificar el selector de la estructura derivada.");
		deed3button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.abrirEditorSelector();
			}
		});
		toolBar.add(deed3button);

		deed4button = new JButton("");
		deed4button.setEnabled(false);
		deed4button.setMnemonic('d');
		deed4button.setIcon(new ImageIcon(EditorEstructuraDerivada.class.getResource("/resources/icons/ok_button.png")));
		deed4button.setToolTipText("Aplicar los cambios realizados");
		deed4button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Applying inserts first and then closes through the same cerrarVentana path used
				// by cancel and by window closing.
				controller.insertarEstructuraDerivada();
				controller.cerrarVentana();
			}
		});
		toolBar.add(deed4button);

		deed5button = new JButton("");
		deed5button.setToolTipText("No aplicar los cambios realizados");
		deed5button.setIcon(new ImageIcon(EditorEstructuraDerivada.class.getResource("/resources/icons/cancel_button.png")));
		deed5button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.cerrarVentana();
			}
		});
		toolBar.add(deed5button);

		// Panel central
		JPanel contentPane2 = new JPanel();
		contentPane2.setBorder(new LineBorder(Color.LIGHT_GRAY));
		contentPane.add(contentPane2, BorderLayout.CENTER);
		GridBagLayout gbl_contentPane2 = new GridBagLayout();
		// Column 0 starts at 200 pixels for the tree; with weight 1.0, column 1 takes all
		// remaining width for the table.
		gbl_contentPane2.columnWidths = new int[]{200, 0, 0};
		gbl_contentPane2.rowHeights = new int[]{216, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_contentPane2.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_contentPane2.rowWeights = new double[]{1.0, 1.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		contentPane2.setLayout(gbl_contentPane2);
		{
			laecScrollPane = new JScrollPane();
			GridBagConstraints gbc_laecScrollPane = new GridBagConstraints();
			// Both scroll panes span all ten grid rows from row 0, so the tree and the table each
			// fill the full height of the central panel.
			gbc_laecScrollPane.gridheight = 10;
			gbc_laecScrollPane.fill = GridBagConstraints.BOTH;
			gbc_laecScrollPane.gridx = 0;
			gbc_laecScrollPane.gridy = 0;
			gbc_laecScrollPane.insets.set(5, 0, 5, 0);
			contentPane2.add(laecScrollPane, gbc_laecScrollPane);
			{
				// TODO crear arbol real
				laecTree = new JTree(creaArbolEjemplo());
				laecTree.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						// getRowForLocation returns -1 for a click outside any node, so only
						// double-clicks on an actual row reach agregarComponente, together with
						// that row's TreePath.
						int selRow = laecTree.getRowForLocation(e.getX(), e.getY());
						TreePath selPath = laecTree.getPathForLocation(e.getX(), e.getY());

						if (selRow != -1) {
							if (e.getClickCount() == 2) {
								controller.agregarComponente(selPath);
							}
						}
					}
				});
				laecScrollPane.setViewportView(laecTree);
			}
		}
		{
			eedScrollPane = new JScrollPane();
			GridBagConstraints gbc_eedScrollPane = new GridBagConstraints();
			gbc_eedScrollPane.weightx = 1.0;
			gbc_eedScrollPane.gridheight = 10;
			gbc_eedScrollPane.gridwidth = 9;
			gbc_eedScrollPane.fill = GridBagConstraints.BOTH;
			gbc_eedScrollPane.gridx = 1;
			gbc_eedScrollPane.gridy = 0;
			gbc_eedScrollPane.insets.set(5, 5, 5, 0);
			contentPane2.add(eedScrollPane, gbc_eedScrollPane);
			{
				eedTable = new JTable();
				eedTable.setShowHorizontalLines(false);
				// Single selection means at most one table row is selected whenever the controller
				// inspects the table.
				eedTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				ListSelectionModel selectionModel = eedTable.getSelectionModel();
				selectionModel.addListSelectionListener(new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						// Runs for every selection event, clearing the selection included.
						controller.actualizarHabilitacionDisparos();
					}
				});
				eedScrollPane.setViewportView(eedTable);
			}
		}

		// El panel de debajo de la ventana
		JPanel statusBarPane = new JPanel();
		statusBarPane.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		FlowLayout flowLayout = (FlowLayout) statusBarPane.getLayout();
		flowLayout.setVgap(0);
		flowLayout.setAlignment(FlowLayout.LEFT);
		contentPane.add(statusBarPane, BorderLayout.SOUTH);
		{
			// Initial status-bar texts; the getters expose the labels so their text can be
			// replaced later.
			usuarioLabel = new JLabel("Usuario: Demo");
			statusBarPane.add(usuarioLabel);
		}
		{
			grupoLabel = new JLabel("Grupo: Becario");
			statusBarPane.add(grupoLabel);
		}
		{
			estructuraLabel = new JLabel("Estructura: Cliente");
			statusBarPane.add(estructuraLabel);
		}

		// Controlador
		controller = EditorEstructuraDerivadaController.getInstance();
		controller.inicializar(this);
	}

	// Getters y setters

	public EditorEstructuraDerivadaController getController() {
		return controller;
	}

	public void setController(EditorEstructuraDerivadaController controller) {
		this.controller = controller;
	}

	public JFrame getPreviousWindow() {
		return previousWindow;
	}

	public void setPreviousWindow(JFrame previousWindow) {
		this.previousWindow = previousWindow;
	}

	// TODO quitar al implementar arbol real
	public DefaultMutableTreeNode creaArbolEjemplo() {
		// Builds a fixed sample tree: root Areas, with Area1 to Area3 (i from 1 while i<4). Each
		// area holds Estructura1 to Estructura3, and each structure holds Componente1 to
		// Componente5 (k from 1 while k<6). That gives 3×3×5 = 45 leaf components and 1+3+9+45 =
		// 58 nodes in total.
		DefaultMutableTreeNode areas = new DefaultMutableTreeNode("Areas");
		for (int i=1; i<4; i++) {
			DefaultMutableTreeNode area = new DefaultMutableTreeNode("Area"+i);
			for (int j=1; j<4; j++) {
				DefaultMutableTreeNode estructura = new DefaultMutableTreeNode("Estructura"+j);
				for (int k=1; k<6; k++) {
					DefaultMutableTreeNode componente = new DefaultMutableTreeNode("Componente"+k);
					estructura.add(componente);
				}
				area.add(estructura);
			}
			areas.add(area);
		}
		return areas;
	}

	/**
	 * As in the other setters, these only replace the stored reference and do not swap the
	 * component shown in the layout.
	 */
	public JTree getLaecTree() {
		return laecTree;
	}

	public void setLaecTree(JTree laecTree) {
		this.laecTree = laecTree;
	}

	public JLabel getEstructuraLabel() {
		return estructuraLabel;
	}

	public void setEstructuraLabel(JLabel estructuraLabel) {
		this.estructuraLabel = estructuraLabel;
	}

	public JTable getEedTable() {
		return eedTable;
	}

	public void setEedTable(JTable eedTable) {
		this.eedTable = eedTable;
	}

	public JButton getDeed1button() {
		return deed1button;
	}

	public void setDeed1button(JButton deed1button) {
		this.deed1button = deed1button;
	}

	public JButton getDeed3button() {
		return deed3button;
	}

	public void setDeed3button(JButton deed3button) {
		this.deed3button = deed3button;
	}

	public JButton getDeed4button() {
		return deed4button;
	}

	public void setDeed4button(JButton deed4button) {
		this.deed4button = deed4button;
	}

	public JLabel getUsuarioLabel() {
		return usuarioLabel;
	}

	public void setUsuarioLabel(JLabel usuarioLabel) {
		this.usuarioLabel = usuarioLabel;
	}

	public JLabel getGrupoLabel() {
		return grupoLabel;
	}

	public void setGrupoLabel(JLabel grupoLabel) {
		this.grupoLabel = grupoLabel;
	}
}
