/*
 * Builds the Swing window of the structure editor and passes every user action to the singleton
 * EditorEstructurasController. The constructor lays out all controls first and only then registers
 * the view with the controller and calls inicializar, so the controller receives a fully built
 * view. The window has two toolbars with a block of arrow buttons, a tree of areas and structures,
 * an editable table, three read-only metadata fields and a status bar. Most handlers first stop
 * any cell edit in progress before calling the controller. The tree renderer colours nodes by the
 * current user's access level.
 */
package vista;

import controlador.EditorEstructurasController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import modelo.Area;
import modelo.Estructura;

import utils.ManagerAreas;
import utils.ManagerEstructuras;
import utils.ManagerUsuarioActual;
import utils.listeners.MultiKeyPressListenerEditorEstructuras;
import utils.tablemodels.RXTable;

/**
 * Keeps every control in a field so code outside the class can reach it through the getters below.
 * The frame is built here but never made visible by this class; nothing here calls setVisible.
 */
public class EditorEstructuras {

    /**
     * Top-level window. Because its default close operation is DO_NOTHING_ON_CLOSE, closing it
     * depends entirely on controller.cerrarVentana.
     */
    private JFrame frmEditorDeEstructuras;
    /**
     * Assigned in the constructor only after initialize has wired the listeners. Every listener
     * reads this field when it fires, not when it is created, so the order works as long as no
     * event arrives during initialize.
     */
    private EditorEstructurasController controller;

    private JButton decp10button;

    private JButton decp081button;

    private JButton decp092button;

    private JButton decp082button;

    private JButton decp091button;

    /**
     * Declared as RXTable because setSelectAllForEdit is called on it, but getEcpTable hands it
     * out as a plain JTable.
     */
    private RXTable ecpTable;

    private JButton decp06button;

    private JButton decp07button;

    private JButton decp03button;

    private JButton decp05button;

    private JButton decp04button;

    private JButton decp02button;

    private JButton decp11button;

    /**
     * Raw JComboBox, so the type of its items is not checked at compile time.
     */
    private JComboBox lpComboBox;

    private JButton decp12button;

    private JButton dlae01button;

    private JButton dlae03button;

    private JButton dlae05button;

    /**
     * The renderer and the double-click handler both treat children of the root as areas and the
     * root's grandchildren as structures.
     */
    private JTree laeTree;

    private JButton dlae04button;

    private JButton dlae06button;

    private JButton decp14button;

    private JButton dlae08button;

    private JSeparator separator_1;
    private JSeparator separator_2;

    private JButton decp13button;
    private JButton decp16button;
    private JButton decp15button;

    /**
     * Built disabled, so the user cannot focus or type into these author, creation and
     * modification fields.
     */
    private JTextField autortextField;
    private JTextField creaciontextField;
    private JTextField modificaciontextField;

    private JButton btnAreas;
    private JScrollPane ecpScrollPane;
    private JSeparator separator_3;
    private JButton decp17button;
    /**
     * Status bar labels for user and group. They are created with fixed text and exposed through
     * getters.
     */
    private JLabel lblUsuarioAdam;
    private JLabel lblGrupoBecario;

    /**
     * Constructor de la clase EditorEstructuras. Inicializa los controles,
     * obtiene el controlador, establece a la propia vista como vista en el
     * controlador, y luego invoca al método inicializar del controlador.
     */
    public EditorEstructuras() {

        // initialize must run first. Every control and listener has to exist before the controller
        // is fetched and told about this view.
        initialize();

        this.controller = EditorEstructurasController.getInstance();
        // setView runs before inicializar, so whatever inicializar does, it runs after this
        // instance has been handed to the controller.
        this.controller.setView(this);
        this.controller.inicializar();

    }

    /**
     * Inicializa los controles de la ventana.
     */
    private void initialize() {

        //***************************************************
        // VENTANA PRINCIPAL
        //***************************************************

        frmEditorDeEstructuras = new JFrame();
        // With DO_NOTHING_ON_CLOSE set below, this listener is the only reaction to the window's
        // close button. If cerrarVentana neither hides nor disposes the frame, the window stays
        // open.
        frmEditorDeEstructuras.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent event) {
                controller.cerrarVentana();
            }
        });
        BorderLayout borderLayout = (BorderLayout) frmEditorDeEstructuras.getContentPane().getLayout();
        frmEditorDeEstructuras.setTitle("Editor de Estructuras");
        // Places the window at screen position 100,100 with a size of 900 by 500 pixels.
        frmEditorDeEstructuras.setBounds(100, 100, 900, 500);
        frmEditorDeEstructuras.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        //***************************************************
        // BARRA DE TOOLS SUPERIOR
        //***************************************************

        //------------------------------
        // CONTENEDOR DE TOOLBARS
        //------------------------------

        JPanel toolBarPanel = new JPanel();
        // The content pane keeps its default BorderLayout. The toolbars go NORTH, the editing area
        // CENTER and the status bar SOUTH.
        frmEditorDeEstructuras.getContentPane().add(toolBarPanel, BorderLayout.NORTH);
        // Two columns and three rows. Column 0 has weight 1.0: it holds both toolbar rows and
        // takes all spare width. Column 1 has weight 0.0 and keeps the arrow block at its
        // preferred width. Rows 0 and 1 have a minimum of 23 pixels, and row 2 takes any spare
        // height. Each weight array ends with one extra Double.MIN_VALUE entry past the last real
        // column or row.
        GridBagLayout gbl_toolBarPanel = new GridBagLayout();
        gbl_toolBarPanel.columnWidths = new int[]{0, 0, 0};
        gbl_toolBarPanel.rowHeights = new int[]{23, 23, 0, 0};
        gbl_toolBarPanel.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
        gbl_toolBarPanel.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
        toolBarPanel.setLayout(gbl_toolBarPanel);

        //------------------------------
        // PRIMER TOOLBAR
        //------------------------------

        JPanel firstToolBarPanel = new JPanel();
        // A zero vertical gap and left alignment keep the toolbar flush with the top left of its
        // 23-pixel row.
        FlowLayout flowLayout_1 = (FlowLayout) firstToolBarPanel.getLayout();
        flowLayout_1.setVgap(0);
        flowLayout_1.setAlignment(FlowLayout.LEFT);
        GridBagConstraints gbc_firstToolBarPanel = new GridBagConstraints();
        gbc_firstToolBarPanel.insets = new Insets(0, 0, 0, 0);
        gbc_firstToolBarPanel.anchor = GridBagConstraints.WEST;
        gbc_firstToolBarPanel.gridx = 0;
        gbc_firstToolBarPanel.gridy = 0;
        toolBarPanel.add(firstToolBarPanel, gbc_firstToolBarPanel);
        JToolBar firstToolBar = new JToolBar();
        // A non-floatable toolbar cannot be dragged out of the window, so the button layout stays
        // fixed.
        firstToolBar.setFloatable(false);
        firstToolBarPanel.add(firstToolBar);
        firstToolBar.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Boton NUEVA ESTRUCTURA

        dlae01button = new JButton("");
        // Not focusable: clicking it leaves keyboard focus where it was, for example on the table.
        // The same setting is applied to every toolbar button and to the combo box.
        dlae01button.setFocusable(false);
        dlae01button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    // An active cell editor holds the typed value outside the table model until
                    // editing stops. stopCellEditing tries to commit that value, so the controller
                    // then works on a model that already contains it. If the editor refuses the
                    // value, stopCellEditing returns false and editing stays open, but the
                    // controller call below still happens. The same step comes before most
                    // controller calls in this class.
                    getEcpTable().getCellEditor().stopCellEditing();
                }
                controller.nuevaEstructura();
            }
        });
        // getResource resolves the path from the classpath root. A missing icon file yields a null
        // URL, and new ImageIcon with a null URL throws NullPointerException, so initialize fails
        // before the window exists. Every icon below loads the same way.
        dlae01button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/document-new.png")));
        dlae01button.setToolTipText("Nueva estructura (CTRL + N)");
        // Each component gets its own new listener instance, so any state the listener keeps is
        // not shared between components.
        dlae01button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        firstToolBar.add(dlae01button);

        // Boton GUARDAR ESTRUCTURA

        dlae05button = new JButton("");
        dlae05button.setFocusable(false);
        // Starts disabled, like every control created here with setEnabled(false). Nothing in this
        // class turns it back on; that can only happen through its getter.
        dlae05button.setEnabled(false);
        dlae05button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                // The edit was committed just above, so guardarEstructura runs on a model that
                // includes the last value typed into a cell.
                controller.guardarEstructura();
            }
        });
        dlae05button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        dlae05button.setToolTipText("Guardar estructura (CTRL + G)");
        dlae05button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/document-save.png")));
        firstToolBar.add(dlae05button);

        // Boton ELIMINAR ESTRUCTURA

        dlae03button = new JButton("");
        // This handler skips the stop-editing step. Any cell edit is still open when
        // eliminarEstructura runs.
        dlae03button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                controller.eliminarEstructura();
            }
        });
        dlae03button.setFocusable(false);
        dlae03button.setEnabled(false);
        dlae03button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/mail-mark-junk.png")));
        dlae03button.setToolTipText("Eliminar estructura");
        dlae03button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        firstToolBar.add(dlae03button);

        // Boton VALIDAR ESTRUCTURA

        dlae04button = new JButton("");
        dlae04button.setFocusable(false);
        dlae04button.setEnabled(false);
        dlae04button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                // Validation runs after the commit above, so a value still being typed when the
                // button is pressed is already in the model.
                controller.validar();
            }
        });
        dlae04button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/dialog-warning.png")));
        dlae04button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());

        separator_2 = new JSeparator();
        separator_2.setOrientation(SwingConstants.VERTICAL);
        firstToolBar.add(separator_2);

        // Added to the toolbar right after separator_2 and before dlae04button, even though
        // dlae04button was created earlier. Toolbar order follows the add calls, not the order in
        // which buttons are created.
        decp14button = new JButton("");
        firstToolBar.add(decp14button);
        decp14button.setEnabled(false);
        decp14button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.modificarDescripcion();
            }
        });
        decp14button.setFocusable(false);
        decp14button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/text-x-generic.png")));
        decp14button.setToolTipText("Modificar descripción (CTRL + S)");
        decp14button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        dlae04button.setToolTipText("Validar estructura");
        // Added only now, so the validate button sits after the description button. The first
        // toolbar reads: new, save, delete, separator, description, validate, HTML, Word,
        // separator, areas, presentations, users, groups, separator, preferences.
        firstToolBar.add(dlae04button);

        // Boton GENERAR HTML

        dlae06button = new JButton("");
        dlae06button.setFocusable(false);
        dlae06button.setEnabled(false);
        dlae06button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.generarHTML();
            }
        });
        dlae06button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/html.gif")));
        dlae06button.setToolTipText("Generar documento HTML");
        dlae06button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        firstToolBar.add(dlae06button);

        // Boton GENERAR DOCUMENTO WORD

        dlae08button = new JButton("");
        dlae08button.setEnabled(false);
        dlae08button.setFocusable(false);
        dlae08button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.generarWord();
            }
        });
        dlae08button.setToolTipText("Generar documento MS Word");
        dlae08button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/word2010.png")));
        firstToolBar.add(dlae08button);

        separator_1 = new JSeparator();
        separator_1.setOrientation(SwingConstants.VERTICAL);
        firstToolBar.add(separator_1);

        btnAreas = new JButton("");
        btnAreas.setToolTipText("Gestión de áreas y esquemas");
        btnAreas.setFocusable(false);
        btnAreas.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/system-file-manager.png")));
        // Opens the areas editor directly, without stopping an open cell edit first.
        btnAreas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.abrirEditorAreas();
            }

        });

        firstToolBar.add(btnAreas);

        // Only its toolbar position is fixed here. Its action listener and key listener are
        // attached further down, after decp17button.
        decp13button = new JButton("");
        decp13button.setFocusable(false);
        decp13button.setToolTipText("Gestión de presentaciones");
        decp13button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/view_text.png")));
        firstToolBar.add(decp13button);

        decp16button = new JButton("");
        decp16button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.abrirGestionUsuarios();
            }
        });
        decp16button.setFocusable(false);
        decp16button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/user_info_panel.png")));
        decp16button.setToolTipText("Gestión de usuarios");
        firstToolBar.add(decp16button);

        decp15button = new JButton("");
        decp15button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                // Like the areas and preferences buttons, this goes straight to the controller
                // without stopping an open cell edit.
                controller.abrirGestionGrupos();
            }
        });
        decp15button.setFocusable(false);
        decp15button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/system-users.png")));
        decp15button.setToolTipText("Gestión de grupos");
        firstToolBar.add(decp15button);

        separator_3 = new JSeparator();
        separator_3.setOrientation(SwingConstants.VERTICAL);
        firstToolBar.add(separator_3);

        decp17button = new JButton("");
        decp17button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.abrirPreferencias();

            }
        });
        decp17button.setToolTipText("Preferencias");
        decp17button.setFocusable(false);
        decp17button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/preferences-system.png")));
        firstToolBar.add(decp17button);

        // Listener for the presentations button added earlier. It is attached before initialize
        // returns, so it is in place before the constructor hands control to the controller.
        decp13button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.abrirEditorPresentaciones();
            }
        });
        decp13button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());

        //------------------------------
        // SEGUNDO TOOLBAR
        //------------------------------

        JPanel secondToolBarPanel = new JPanel();
        // The second row (gridy 1) is left-anchored under the first. The presentation label and
        // combo box are added to this panel, not to the toolbar, so FlowLayout places them to the
        // right of the toolbar.
        FlowLayout flowLayout = (FlowLayout) secondToolBarPanel.getLayout();
        flowLayout.setAlignment(FlowLayout.LEFT);
        flowLayout.setVgap(0);
        GridBagConstraints gbc_secondToolBarPanel = new GridBagConstraints();
        gbc_secondToolBarPanel.anchor = GridBagConstraints.WEST;
        gbc_secondToolBarPanel.gridx = 0;
        gbc_secondToolBarPanel.gridy = 1;
        toolBarPanel.add(secondToolBarPanel, gbc_secondToolBarPanel);
        JToolBar secondToolBar = new JToolBar();
        secondToolBar.setFloatable(false);
        secondToolBarPanel.add(secondToolBar);

        // Boton CONVERTIR AGREGACION/ESPECIALIZACION
        decp02button = new JButton("");
        // Created first but added to the toolbar only after the optionality button. The row order
        // is: add, remove, iteration, optionality, type, class, derived structure, undo, redo.
        decp02button.setFocusable(false);
        decp02button.setEnabled(false);
        decp02button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/edit-tipo.png")));
        decp02button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.modificarTipo();
            }
        });
        decp02button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());

        // Boton AGREGAR COMPONENTE

        decp06button = new JButton("");
        decp06button.setFocusable(false);
        decp06button.setEnabled(false);
        decp06button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/list-add.png")));
        decp06button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.agregarComponente();

            }
        });
        decp06button.setToolTipText("Añadir componente (CTRL + A)");
        decp06button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBar.add(decp06button);

        // Boton ELIMINAR COMPONENTE

        decp07button = new JButton("");
        decp07button.setFocusable(false);
        decp07button.setEnabled(false);
        decp07button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/list-remove.png")));
        decp07button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.eliminarComponente();
            }
        });
        decp07button.setToolTipText("Eliminar Componente (CTRL + E)");
        decp07button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBar.add(decp07button);

        // Boton CAMBIAR ITERACION

        decp04button = new JButton("");
        decp04button.setFocusable(false);
        decp04button.setEnabled(false);
        decp04button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/edit-iteracion.png")));
        decp04button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.modificarIteracion();
            }
        });
        decp04button.setToolTipText("Alternar entre los posibles tipos de iteración de una componente compuesta (CTRL + I)");
        decp04button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBar.add(decp04button);

        // Boton CAMBIAR OPCIONALIDAD
        decp05button = new JButton("");
        decp05button.setFocusable(false);
        decp05button.setEnabled(false);
        decp05button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/edit-opcionalidad.png")));
        decp05button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.modificarOpcionalidad();
            }
        });
        decp05button.setToolTipText("Establecer la componente seleccionada como optativa o no optativa. (CTRL + O)");
        decp05button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBar.add(decp05button);

        decp02button.setToolTipText("Convertir una agregación en una especialización, o viceversa. (CTRL + T)");
        // decp02button joins the row here. Its position comes from this add call, not from where
        // the button was built.
        secondToolBar.add(decp02button);

        // Boton CAMBIAR CLASE
        decp03button = new JButton("");
        decp03button.setFocusable(false);
        decp03button.setEnabled(false);
        decp03button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/edit-clase.png")));
        decp03button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.modificarClase();
            }
        });
        decp03button.setToolTipText("Conversión de una componente elemental en una componente compuesta, o viceversa. (CTRL + C)");
        decp03button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBar.add(decp03button);

        // Boton AVANZADO ESTRUCTURA DERIVADA

        decp10button = new JButton("");
        decp10button.setFocusable(false);
        decp10button.setToolTipText("Insertar o modificar una estructura derivada. (CTRL + D)");
        decp10button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/editor_estructura_derivada.png")));
        decp10button.setEnabled(false);
        decp10button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.abrirEditorEstructuraDerivada();
            }
        });
        decp10button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBar.add(decp10button);
        // Boton DESHACER

        decp11button = new JButton("");
        decp11button.setFocusable(false);
        decp11button.setEnabled(false);
        decp11button.setToolTipText("Deshacer (CTRL + Z)");
        decp11button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/edit-undo.png")));
        decp11button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.deshacer();
            }
        });
        decp11button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBar.add(decp11button);

        // Boton REHACER

        decp12button = new JButton("");
        decp12button.setFocusable(false);
        decp12button.setEnabled(false);
        decp12button.setToolTipText("Rehacer (CTRL + Y)");
        decp12button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/edit-redo.png")));
        decp12button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.rehacer();
            }
        });
        decp12button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBar.add(decp12button);

        // Closing separator of the second toolbar. The presentation selector that follows lives
        // outside the toolbar.
        JSeparator separator = new JSeparator();
        secondToolBar.add(separator);
        separator.setOrientation(SwingConstants.VERTICAL);

        JLabel presentacionLabel = new JLabel("Presentación:");
        // Goes into the FlowLayout panel next to the toolbar, so the label sits directly before
        // the selector.
        secondToolBarPanel.add(presentacionLabel);

        // Selector de presentaciones

        lpComboBox = new JComboBox();
        lpComboBox.setToolTipText("Selector de presentaciones");
        lpComboBox.setFocusable(false);
        lpComboBox.setEnabled(false);
        // JComboBox fires one ItemEvent for the deselected item and one for the newly selected
        // item, including for selection changes made from code. cambiarPresentacion therefore
        // usually runs twice per change. The event is not passed on, so the two calls cannot be
        // told apart there.
        lpComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.cambiarPresentacion();
            }
        });
        lpComboBox.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        secondToolBarPanel.add(lpComboBox);

        //------------------------------
        // BOTONES FLECHA
        //------------------------------

        JPanel arrowsPane = new JPanel();
        // The arrow block sits in column 1 of the toolbar panel and spans both toolbar rows
        // (gridheight 2), filling that area. GridBagConstraints owns its Insets object, so setting
        // it in place adds a 10-pixel gap on the left for this constraint only.
        GridBagConstraints gbc_arrowsPane = new GridBagConstraints();
        gbc_arrowsPane.insets.set(0, 10, 0, 0);
        gbc_arrowsPane.gridheight = 2;
        gbc_arrowsPane.fill = GridBagConstraints.BOTH;
        gbc_arrowsPane.gridx = 1;
        gbc_arrowsPane.gridy = 0;
        toolBarPanel.add(arrowsPane, gbc_arrowsPane);
        // Three columns by two rows forming an inverted T. Up is at column 1, row 0. Left, down
        // and right are at columns 0, 1 and 2 of row 1. No weights are set, so the block stays at
        // its preferred size.
        GridBagLayout gbl_arrowsPane = new GridBagLayout();
        gbl_arrowsPane.columnWidths = new int[]{0, 0, 0, 0};
        gbl_arrowsPane.rowHeights = new int[]{0, 0, 0};
        gbl_arrowsPane.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
        gbl_arrowsPane.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        arrowsPane.setLayout(gbl_arrowsPane);

        // Boton FLECHA ARRIBA

        decp081button = new JButton("");
        decp081button.setFocusable(false);
        decp081button.setToolTipText("Mover hacia arriba (CTRL + Flecha Arriba)");
        decp081button.setEnabled(false);
        decp081button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/go-up.png")));
        decp081button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.desplazarHaciaArriba();
            }
        });
        decp081button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        GridBagConstraints gbc_decp081button = new GridBagConstraints();
        // A 5-pixel right inset separates each arrow from the next column. The right arrow in
        // column 2 has none because nothing follows it.
        gbc_decp081button.insets = new Insets(0, 0, 0, 5);
        gbc_decp081button.gridx = 1;
        gbc_decp081button.gridy = 0;
        arrowsPane.add(decp081button, gbc_decp081button);

        // Boton FLECHA IZQUIERDA

        decp092button = new JButton("");
        decp092button.setFocusable(false);
        decp092button.setToolTipText("Mover hacia izquierda (CTRL + Flecha izquierda)");
        decp092button.setEnabled(false);
        decp092button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/go-previous.png")));
        decp092button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.desplazarHaciaIzquierda();
            }
        });
        decp092button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        GridBagConstraints gbc_decp092button = new GridBagConstraints();
        gbc_decp092button.insets = new Insets(0, 0, 0, 5);
        gbc_decp092button.gridx = 0;
        gbc_decp092button.gridy = 1;
        arrowsPane.add(decp092button, gbc_decp092button);

        // Boton FLECHA ABAJO

        decp082button = new JButton("");
        decp082button.setFocusable(false);
        decp082button.setToolTipText("Mover hacia abajo (CTRL + Flecha Abajo)");
        decp082button.setEnabled(false);
        decp082button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/go-down.png")));
        decp082button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.desplazarHaciaAbajo();
            }
        });
        decp082button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        GridBagConstraints gbc_decp082button = new GridBagConstraints();
        gbc_decp082button.insets = new Insets(0, 0, 0, 5);
        gbc_decp082button.gridx = 1;
        gbc_decp082button.gridy = 1;
        arrowsPane.add(decp082button, gbc_decp082button);

        // Boton FLECHA DERECHA

        decp091button = new JButton("");
        decp091button.setFocusable(false);
        decp091button.setToolTipText("Mover hacia derecha (CTRL + Flecha Derecha)");
        decp091button.setEnabled(false);
        decp091button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                controller.desplazarHaciaDerecha();
            }
        });
        decp091button.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        decp091button.setIcon(new ImageIcon(EditorEstructuras.class.getResource("/resources/icons/go-next.png")));
        GridBagConstraints gbc_decp091button = new GridBagConstraints();
        gbc_decp091button.gridx = 2;
        gbc_decp091button.gridy = 1;
        arrowsPane.add(decp091button, gbc_decp091button);

        //------------------------------
        // PANEL CENTRAL
        //------------------------------

        JPanel contentPanel = new JPanel();
        // Central area: the tree and the feedback panel share column 0, and the table spans
        // columns 1 to 9.
        contentPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
        frmEditorDeEstructuras.getContentPane().add(contentPanel, BorderLayout.CENTER);
        GridBagLayout gbl_contentPanel = new GridBagLayout();
        // Column 0 has a 200-pixel minimum width and weight 0.0, so the tree column stays at that
        // width. Column 1, with weight 1.0, takes the spare width. Row 0 has weight 1.0, so spare
        // height goes there and the feedback panel in row 9 keeps its preferred height.
        gbl_contentPanel.columnWidths = new int[]{200, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        gbl_contentPanel.rowWeights = new double[]{1.0, 0.0};
        gbl_contentPanel.columnWeights = new double[]{0.0, 1.0};
        contentPanel.setLayout(gbl_contentPanel);

        // Paneo del arbol (la lista de estructuras)

        JScrollPane laeScrollPane = new JScrollPane();
        laeScrollPane.setBounds(new Rectangle(5, 5, 0, 0));
        GridBagConstraints gbc_laeScrollPane = new GridBagConstraints();
        // The tree spans rows 0 to 8, leaving row 9 beneath it for the feedback panel.
        gbc_laeScrollPane.gridheight = 9;
        gbc_laeScrollPane.fill = GridBagConstraints.BOTH;
        gbc_laeScrollPane.gridx = 0;
        gbc_laeScrollPane.gridy = 0;

        gbc_laeScrollPane.insets.set(5, 5, 0, 5);
        contentPanel.add(laeScrollPane, gbc_laeScrollPane);

        // Arbol
        laeTree = new JTree();
        // Every click on the tree first stops an open cell edit, even a single click on empty
        // space. Only a double click on a structure node opens anything.
        laeTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {

                // Pequeño parche para evitar que se delegue al editor de celdas
                // si estamos en este estado
                if (getEcpTable().isEditing()) {
                    getEcpTable().getCellEditor().stopCellEditing();
                }

                // getRowForLocation returns -1 when the click hits no row, and in that case
                // getPathForLocation returns null. The -1 check is what keeps a null selPath from
                // being dereferenced.
                int selRow = laeTree.getRowForLocation(e.getX(), e.getY());
                TreePath selPath = laeTree.getPathForLocation(e.getX(), e.getY());
                if (selRow != -1) {
                    // A path count of 3 means root, area, structure. Double-clicking an area
                    // (count 2) or the root (count 1) does nothing. For example, a double click on
                    // a structure under an area gives the path root, area, structure, which goes
                    // to abrirEstructuraDesdeArbol.
                    if (e.getClickCount() == 2 && selPath.getPathCount() == 3) {
                        controller.abrirEstructuraDesdeArbol(selPath);
                    }
                }
            }
        });
        laeTree.setDoubleBuffered(true);
        // Keeps the default look but recolours area and structure nodes by the current user's
        // access level each time a cell is painted.
        laeTree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree pTree, Object pValue, boolean pIsSelected, boolean pIsExpanded, boolean pIsLeaf,
                                                          int pRow, boolean pHasFocus) {
                // Every node in the tree model must be a DefaultMutableTreeNode. Any other node
                // type makes this cast throw ClassCastException while the tree paints.
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) pValue;

                // The superclass sets text, icon and foreground on each call. The colour chosen
                // below is applied on top of fresh defaults and does not carry over from one node
                // to the next, including for selected nodes.
                Component component = super.getTreeCellRendererComponent(pTree, pValue, pIsSelected, pIsExpanded, pIsLeaf, pRow, pHasFocus);

                // The three singletons are fetched again for every painted cell. The renderer
                // caches nothing.
                ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
                ManagerEstructuras me = ManagerEstructuras.getInstance();
                ManagerAreas ma = ManagerAreas.getInstance();

                //El nombre del area de la estructura
                if (node.getParent() != null && node.getParent().getParent() == null) {
                    // Reached only for direct children of the root (parent set, grandparent null),
                    // which are treated as areas. The user object's text is used as the area name,
                    // so a null user object throws NullPointerException here.
                    String nombreArea = node.getUserObject().toString();

                    // A name with no matching area returns null and keeps the default colour.
                    Area area = ma.obtenerAreaPorNombre(nombreArea);

                    if (area != null) {
                        // ESCRITURA paints the node black, and any other level paints it
                        // blue. If no area matches, the default renderer colour is kept.
                        if (mua.calcularNivelAcceso(area) == Area.ESCRITURA)
                            component.setForeground(Color.black);
                        else
                            component.setForeground(Color.blue);
                    }
                }

                //El nombre de la estructura
                if (node.getParent() != null && node.getParent().getParent() != null && node.getParent().getParent().getParent() == null) {
                    // Reached only for grandchildren of the root, which are treated as structures.
                    // The node text is looked up in the name-keyed map from getEstructurasNombre,
                    // and the structure's area ID then finds its area. The root and any deeper
                    // node match neither branch and keep the default colour.
                    String nombreEstructura = node.getUserObject().toString();
                    Estructura estructura = me.getEstructurasNombre().get(nombreEstructura);
                    // An unknown structure name, or an area ID with no matching area, skips
                    // recolouring.
                    if (estructura != null) {
                        String idArea = estructura.getIdArea();
                        Area area = ma.obtenerAreaPorID(idArea);

                        if (area != null) {
                            // Uses the same rule as area nodes, checking the structure's own area.
                            // A structure under an area with ESCRITURA access is black; one under
                            // any other access level is blue.
                            if (mua.calcularNivelAcceso(area) == Area.ESCRITURA)
                                component.setForeground(Color.black);
                            else
                                component.setForeground(Color.blue);
                        }
                    }
                }

                return component;
            }
        });
        laeScrollPane.setViewportView(laeTree);

        // Paneo de la tabla de edicion

        ecpScrollPane = new JScrollPane();
        // Adds the same shortcut listener as the table, so shortcuts also work when key events are
        // delivered to the scroll pane itself.
        ecpScrollPane.addKeyListener(new MultiKeyPressListenerEditorEstructuras());
        GridBagConstraints gbc_ecpScrollPane = new GridBagConstraints();
        // Weights of 1.0 give the table all spare width and height. It spans rows 0 to 9 and
        // columns 1 to 9, so it sits beside both the tree and the feedback panel.
        gbc_ecpScrollPane.weighty = 1.0;
        gbc_ecpScrollPane.weightx = 1.0;
        gbc_ecpScrollPane.fill = GridBagConstraints.BOTH;
        gbc_ecpScrollPane.gridheight = 10;
        gbc_ecpScrollPane.gridwidth = 9;
        gbc_ecpScrollPane.gridx = 1;
        gbc_ecpScrollPane.gridy = 0;

        gbc_ecpScrollPane.insets.set(5, 0, 5, 5);
        contentPanel.add(ecpScrollPane, gbc_ecpScrollPane);

        // Tabla

        ecpTable = new RXTable() {
            // Grows each column to fit its widest painted cell. It measures the component the
            // renderer produces for that cell before returning it.
            @Override
            public Component prepareRenderer(TableCellRenderer pRenderer, int pRow, int pColumn) {

                // XXX inicio parche funcion para permitir el autoajuste del ancho de columnas
                Component component = super.prepareRenderer(pRenderer, pRow, pColumn);
                int rendererWidth = component.getPreferredSize().width;
                TableColumn tableColumn = getColumnModel().getColumn(pColumn);
                // The column's preferred width becomes the larger of its current value and the
                // cell's preferred width plus the horizontal intercell spacing. Example: current
                // 75, cell 120, spacing 1 gives max(121, 75) = 121, and a later 90-pixel cell
                // leaves it at 121. Widths only grow, and only cells that are actually painted are
                // measured.
                tableColumn.setPreferredWidth(Math.max(rendererWidth + getIntercellSpacing().width, tableColumn.getPreferredWidth()));
                return component;
                // fin parche funcion para permitir el autoajuste del ancho de columnas
            }
        };
        // Cell selection combined with SINGLE_SELECTION allows at most one selected cell at a
        // time.
        ecpTable.setCellSelectionEnabled(true);
        ecpTable.setSelectAllForEdit(true);
        ecpTable.setShowHorizontalLines(false);
        // AUTO_RESIZE_ALL_COLUMNS keeps the columns fitted to the viewport width. The preferred
        // widths grown in prepareRenderer change each column's share of that width instead of
        // adding horizontal scrolling.
        ecpTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        ecpTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // XXX: Truco para deshabilitar las operaciones Ctrl + flecha y Ctrl + A de
        // la tabla
        InputMap im = ecpTable.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // JTable registers its navigation and select-all keys in this
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map. Mapping them to the action name none, which has
        // no action behind it, stops the table from moving the selection or selecting all. Key
        // listeners still receive these keys, so they reach
        // MultiKeyPressListenerEditorEstructuras.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.CTRL_DOWN_MASK), "none");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_DOWN_MASK), "none");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK), "none");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK), "none");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK), "none");

        // Listener de pulsacion de varias teclas para los atajos de teclado
        ecpTable.addKeyListener(new MultiKeyPressListenerEditorEstructuras());

        //Listener para la seleccion
        ListSelectionModel selectionModel = ecpTable.getSelectionModel();
        // getSelectionModel is the row selection model. With cell selection on, moving to another
        // cell in the same row changes only the column selection model and does not trigger this
        // listener.
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(final ListSelectionEvent event) {
                // Runs on every row selection event, including the intermediate ones fired while a
                // mouse drag is still adjusting. actualizarHabilitacionDisparos may therefore run
                // several times for one selection.
                controller.actualizarHabilitacionDisparos();
            }
        });
        ecpScrollPane.setViewportView(ecpTable);

        //------------------------------
        // PANEL DE REALIMENTACION
        //------------------------------

        JPanel realimentacionPanel = new JPanel();
        // Feedback block in row 9 of column 0, under the tree, filling its cell with 5-pixel
        // margins.
        realimentacionPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
        GridBagConstraints gbc_realimentacionPanel = new GridBagConstraints();
        gbc_realimentacionPanel.fill = GridBagConstraints.BOTH;
        gbc_realimentacionPanel.gridx = 0;
        gbc_realimentacionPanel.gridy = 9;

        gbc_realimentacionPanel.insets.set(5, 5, 5, 5);
        contentPanel.add(realimentacionPanel, gbc_realimentacionPanel);
        GridBagLayout gbl_realimentacionPanel = new GridBagLayout();
        // The label column is at least 65 pixels wide with weight 0.0, and the field column takes
        // the remaining width with weight 1.0. There are three rows of at least 14 pixels each,
        // for author, creation and modification.
        gbl_realimentacionPanel.columnWidths = new int[]{65, 0, 0};
        gbl_realimentacionPanel.rowHeights = new int[]{14, 14, 14, 0};
        gbl_realimentacionPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
        gbl_realimentacionPanel.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
        realimentacionPanel.setLayout(gbl_realimentacionPanel);

        // Etiqueta AUTOR
        JLabel autorLabel = new JLabel("Autor: ");
        GridBagConstraints gbc_autorLabel = new GridBagConstraints();
        // Labels are anchored EAST so their text sits right next to the field on the same row.
        gbc_autorLabel.anchor = GridBagConstraints.EAST;
        gbc_autorLabel.insets = new Insets(5, 5, 5, 5);
        gbc_autorLabel.gridx = 0;
        gbc_autorLabel.gridy = 0;
        realimentacionPanel.add(autorLabel, gbc_autorLabel);

        autortextField = new JTextField();
        // Disabled rather than just non-editable: the field cannot take focus and Swing paints it
        // in the disabled colour. The creation and modification fields below are set up the same
        // way.
        autortextField.setEnabled(false);
        GridBagConstraints gbc_autortextField = new GridBagConstraints();
        gbc_autortextField.insets = new Insets(5, 5, 5, 5);
        gbc_autortextField.fill = GridBagConstraints.HORIZONTAL;
        gbc_autortextField.gridx = 1;
        gbc_autortextField.gridy = 0;
        realimentacionPanel.add(autortextField, gbc_autortextField);
        // setColumns(10) sets a preferred width of roughly ten characters. The HORIZONTAL fill
        // still stretches the field across its column.
        autortextField.setColumns(10);

        // Etiqueta FECHA CREACION
        JLabel creacionLabel = new JLabel("Creación: ");
        GridBagConstraints gbc_creacionLabel = new GridBagConstraints();
        gbc_creacionLabel.anchor = GridBagConstraints.EAST;
        gbc_creacionLabel.insets = new Insets(5, 5, 5, 5);
        gbc_creacionLabel.gridx = 0;
        gbc_creacionLabel.gridy = 1;
        realimentacionPanel.add(creacionLabel, gbc_creacionLabel);

        creaciontextField = new JTextField();
        creaciontextField.setEnabled(false);
        GridBagConstraints gbc_creaciontextField = new GridBagConstraints();
        gbc_creaciontextField.insets = new Insets(5, 5, 5, 5);
        gbc_creaciontextField.fill = GridBagConstraints.HORIZONTAL;
        gbc_creaciontextField.gridx = 1;
        gbc_creaciontextField.gridy = 1;
        realimentacionPanel.add(creaciontextField, gbc_creaciontextField);
        creaciontextField.setColumns(10);

        // Etiqueta FECHA ULTIMA MODIFICACION
        JLabel modificacionLabel = new JLabel("Modificación: ");
        GridBagConstraints gbc_modificacionLabel = new GridBagConstraints();
        gbc_modificacionLabel.insets = new Insets(5, 5, 5, 5);
        gbc_modificacionLabel.anchor = GridBagConstraints.EAST;
        gbc_modificacionLabel.gridx = 0;
        gbc_modificacionLabel.gridy = 2;
        realimentacionPanel.add(modificacionLabel, gbc_modificacionLabel);

        modificaciontextField = new JTextField();
        modificaciontextField.setEnabled(false);
        GridBagConstraints gbc_modificaciontextField = new GridBagConstraints();
        gbc_modificaciontextField.insets = new Insets(5, 5, 5, 5);
        gbc_modificaciontextField.fill = GridBagConstraints.HORIZONTAL;
        gbc_modificaciontextField.gridx = 1;
        gbc_modificaciontextField.gridy = 2;
        realimentacionPanel.add(modificaciontextField, gbc_modificaciontextField);
        modificaciontextField.setColumns(10);

        //---------------------------------
        // BARRA DE ESTADO
        //---------------------------------

        JPanel statusBarPanel = new JPanel();
        // Status bar with a lowered bevel border. A left-aligned FlowLayout puts 10 pixels between
        // labels and 2 pixels above and below them.
        statusBarPanel.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        FlowLayout flowLayout_2 = (FlowLayout) statusBarPanel.getLayout();
        flowLayout_2.setVgap(2);
        flowLayout_2.setAlignment(FlowLayout.LEFT);
        flowLayout_2.setHgap(10);
        frmEditorDeEstructuras.getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

        // Etiqueta USUARIO
        lblUsuarioAdam = new JLabel("Usuario: Adam");
        statusBarPanel.add(lblUsuarioAdam);

        // Etiqueta GRUPO
        lblGrupoBecario = new JLabel("Grupo: Becario");
        statusBarPanel.add(lblGrupoBecario);
    }

    public JTree getLaeTree() {
        return laeTree;
    }

    /**
     * Replaces only the field. The scroll pane keeps showing the original tree with its renderer,
     * while the mouse handler reads this field on every click and would query the new tree using
     * coordinates from the displayed one.
     */
    public void setLaeTree(final JTree laeTree) {
        this.laeTree = laeTree;
    }

    public JFrame getFrmEditorDeEstructuras() {
        return frmEditorDeEstructuras;
    }

    /**
     * Replaces only the reference. The window listener, the content and the close behaviour set in
     * initialize stay on the original frame.
     */
    public void setFrmEditorDeEstructuras(final JFrame frmEditorDeEstructuras) {
        this.frmEditorDeEstructuras = frmEditorDeEstructuras;
    }

    public EditorEstructurasController getController() {
        return controller;
    }

    /**
     * Every listener reads this field when it fires, so setting a different controller redirects
     * all actions. This setter does not call setView on the new controller.
     */
    public void setController(final EditorEstructurasController controller) {
        this.controller = controller;
    }

    public JButton getDecp10button() {
        return decp10button;
    }

    /**
     * Like the other control setters below, this only swaps the field. The toolbar keeps the
     * original button along with its listeners and enabled state.
     */
    public void setDecp10button(final JButton decp10button) {
        this.decp10button = decp10button;
    }

    /**
     * Returned as JTable, so callers that need RXTable methods must cast. Every handler calls this
     * getter at event time, so setEcpTable changes which table's edit they stop.
     */
    public JTable getEcpTable() {
        return ecpTable;
    }

    /**
     * Replaces only the field. The displayed table, its input map changes, its renderer override
     * and its selection listener all stay on the original instance.
     */
    public void setEcpTable(RXTable ecpTable) {
        this.ecpTable = ecpTable;
    }

    public JButton getDecp081button() {
        return decp081button;
    }

    public void setDecp081button(final JButton decp081button) {
        this.decp081button = decp081button;
    }

    public JButton getDecp092button() {
        return decp092button;
    }

    public void setDecp092button(final JButton decp092button) {
        this.decp092button = decp092button;
    }

    public JButton getDecp082button() {
        return decp082button;
    }

    public void setDecp082button(final JButton decp082button) {
        this.decp082button = decp082button;
    }

    public JButton getDecp091button() {
        return decp091button;
    }

    public void setDecp091button(final JButton decp091button) {
        this.decp091button = decp091button;
    }

    public JButton getDecp06button() {
        return decp06button;
    }

    public void setDecp06button(final JButton decp06button) {
        this.decp06button = decp06button;
    }

    public JButton getDecp07button() {
        return decp07button;
    }

    public void setDecp07button(final JButton decp07button) {
        this.decp07button = decp07button;
    }

    public JButton getDecp03button() {
        return decp03button;
    }

    public void setDecp03button(final JButton decp03button) {
        this.decp03button = decp03button;
    }

    public JButton getDecp05button() {
        return decp05button;
    }

    public void setDecp05button(final JButton decp05button) {
        this.decp05button = decp05button;
    }

    public JButton getDecp04button() {
        return decp04button;
    }

    public void setDecp04button(final JButton decp04button) {
        this.decp04button = decp04button;
    }

    public JButton getDecp02button() {
        return decp02button;
    }

    public void setDecp02button(final JButton decp02button) {
        this.decp02button = decp02button;
    }

    public JButton getDecp11button() {
        return decp11button;
    }

    public void setDecp11button(final JButton decp11button) {
        this.decp11button = decp11button;
    }

    /**
     * Returned raw, like the field. Callers get no compile-time check on the type of the items.
     */
    public JComboBox getLpComboBox() {
        return lpComboBox;
    }

    public void setLpComboBox(final JComboBox lpComboBox) {
        this.lpComboBox = lpComboBox;
    }

    public JButton getDecp12button() {
        return decp12button;
    }

    public void setDecp12button(final JButton decp12button) {
        this.decp12button = decp12button;
    }

    public JButton getDlae01button() {
        return dlae01button;
    }

    public void setDlae01button(final JButton dlae01button) {
        this.dlae01button = dlae01button;
    }

    public JButton getDlae03button() {
        return dlae03button;
    }

    public void setDlae03button(final JButton dlae03button) {
        this.dlae03button = dlae03button;
    }

    public JButton getDlae05button() {
        return dlae05button;
    }

    public void setDlae05button(final JButton dlae05button) {
        this.dlae05button = dlae05button;
    }

    public JButton getDlae04button() {
        return dlae04button;
    }

    public void setDlae04button(final JButton dlae04button) {
        this.dlae04button = dlae04button;
    }

    public JButton getDlae06button() {
        return dlae06button;
    }

    public void setDlae06button(final JButton dlae06button) {
        this.dlae06button = dlae06button;
    }

    public JButton getDecp14button() {
        return decp14button;
    }

    public void setDecp14button(final JButton decp14button) {
        this.decp14button = decp14button;
    }

    public JButton getDlae08button() {
        return dlae08button;
    }

    public void setDlae08button(final JButton dlae08button) {
        this.dlae08button = dlae08button;
    }

    public JButton getDecp13button() {
        return decp13button;
    }

    public void setDecp13button(JButton decp13button) {
        this.decp13button = decp13button;
    }

    /**
     * Text field setters only swap the field. A replacement field is not added to the feedback
     * panel and is not disabled.
     */
    public JTextField getAutortextField() {
        return autortextField;
    }

    public void setAutortextField(JTextField autortextField) {
        this.autortextField = autortextField;
    }

    public JTextField getCreaciontextField() {
        return creaciontextField;
    }

    public void setCreaciontextField(JTextField creaciontextField) {
        this.creaciontextField = creaciontextField;
    }

    public JTextField getModificaciontextField() {
        return modificaciontextField;
    }

    public void setModificaciontextField(JTextField modificaciontextField) {
        this.modificaciontextField = modificaciontextField;
    }

    public JButton getBtnAreas() {
        return btnAreas;
    }

    public void setBtnAreas(JButton btnAreas) {
        this.btnAreas = btnAreas;
    }

    public JScrollPane getEcpScrollPane() {
        return ecpScrollPane;
    }

    public void setEcpScrollPane(JScrollPane ecpScrollPane) {
        this.ecpScrollPane = ecpScrollPane;
    }

    public JButton getDecp16button() {
        return decp16button;
    }

    public void setDecp16button(JButton decp16button) {
        this.decp16button = decp16button;
    }

    public JButton getDecp15button() {
        return decp15button;
    }

    public void setDecp15button(JButton decp15button) {
        this.decp15button = decp15button;
    }

    public JButton getDecp17button() {
        return decp17button;
    }

    public void setDecp17button(JButton decp17button) {
        this.decp17button = decp17button;
    }

    /**
     * Returns the status bar label itself. Its text stays as set in initialize until setText is
     * called on it.
     */
    public JLabel getLblUsuarioAdam() {
        return lblUsuarioAdam;
    }

    public void setLblUsuarioAdam(JLabel lblUsuarioAdam) {
        this.lblUsuarioAdam = lblUsuarioAdam;
    }

    public JLabel getLblGrupoBecario() {
        return lblGrupoBecario;
    }

    public void setLblGrupoBecario(JLabel lblGrupoBecario) {
        this.lblGrupoBecario = lblGrupoBecario;
    }
}
