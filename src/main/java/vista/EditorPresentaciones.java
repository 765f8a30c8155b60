/*
 * Builds the Swing window that edits one presentation. On the left is a column of name, creation
 * and modification fields; on the right is a tabbed area with a properties table, an appearance
 * table plus colour, font and size controls, and two finishing-value fields. Every user edit,
 * click and selection is forwarded to the EditorPresentacionesController, which reads and fills
 * the widgets through the getters at the end of the class. The constructor first builds all
 * components and registers listeners. It then binds the controller, records the previous window
 * and calls inicializar, so no listener may fire before that binding.
 */
package vista;

import controlador.EditorPresentacionesController;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import modelo.Presentacion;

import utils.tablemodels.ExampleModel;

/**
 * The widgets are private fields, but each one the controller needs has a getter. The anonymous
 * listeners in the constructor read these fields and the controller field when they fire, not when
 * they are registered.
 */
public class EditorPresentaciones extends JFrame {
    
    /**
     * Frame this editor was opened from. It is stored exactly as passed and handed out by
     * getPreviousWindow; nothing in this class shows or hides it.
     */
    private JFrame previousWindow;
    /**
     * Assigned only near the end of the constructor, after every listener is registered. Every
     * listener dereferences it, so any event raised earlier would hit a null reference.
     */
    private EditorPresentacionesController controller;

    private JPanel contentPane;
    private JPanel panelNorth;
    private JPanel panelSouth;
    private JPanel panelCenter;
    private JToolBar toolBar;
    private JLabel lblUsuario;
    private JLabel lblGrupo;
    private JPanel panelCenterIzquierda;
    private JPanel panelCenterDerecha;
    private JLabel lblNombre;
    private JLabel lblCreacin;
    private JLabel lblAutor;
    private JLabel lblUltModificacin;
    private JLabel lblAutorModificacion;
    private JTextField textNombre;
    private JTextField textCreacion;
    private JTextField textAutor;
    private JTextField textUltimaModificacion;
    private JTextField textAutorModificacion;
    /**
     * Icon-only toolbar buttons: dp1 calls cerrarVentana, the same call as the window close box,
     * and dp2 calls abrirManual.
     */
    private JButton dp1;
    private JButton dp2;

    private JTabbedPane tabbedPane;
    private JPanel panelPropiedades;
    private JPanel panelAspecto;
    private JPanel panelAcabado;
    private JTable tablePropiedades;
    private JScrollPane scrollPane;
    private JLabel lblAcabado1;
    private JLabel lblAcabado2;
    private JTextField textFieldAcabado1;
    private JTextField textFieldAcabado2;
    private JTable tableAspecto;
    private JScrollPane scrollPane_1;
    private JPanel panelAspectoDerecha;
    private JLabel lblColor;
    private JLabel lblFuente;
    private JLabel lblTamanyo;
    private JTextField textFieldColor;
    /**
     * Raw JComboBox types, so getSelectedItem returns Object; the items put in by the constructor
     * are all Strings.
     */
    private JComboBox comboBoxFuente;
    private JComboBox comboBoxTamanyo;

    /**
     * Create the frame.
     */
    public EditorPresentaciones(JFrame previous, Presentacion presentacion, int tipo) {
        // With DO_NOTHING_ON_CLOSE set below, the close box does not dispose the frame by itself.
        // It only calls cerrarVentana, the same path as the OK toolbar button.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent arg0) {
                controller.cerrarVentana();
            }
        });
        setTitle("Editor de Presentaciones");
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Fixed start geometry: 800 by 600 pixels, placed 100 pixels right of and below the
        // screen's top-left corner.
        setBounds(100, 100, 800, 600);
        
        contentPane = new JPanel();
        // Adds 5 pixels of padding on all four sides of the whole layout.
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPane.setLayout(new BorderLayout(0, 0));
        setContentPane(contentPane);
        
        panelNorth = new JPanel();
        // The cast relies on a new JPanel's default layout being FlowLayout. A zero vertical gap
        // and left alignment keep the toolbar flush at the top-left.
        FlowLayout flowLayout = (FlowLayout) panelNorth.getLayout();
        flowLayout.setVgap(0);
        flowLayout.setAlignment(FlowLayout.LEFT);
        contentPane.add(panelNorth, BorderLayout.NORTH);
        
        toolBar = new JToolBar();
        // Non-floatable, so the toolbar cannot be dragged out of the north panel.
        toolBar.setFloatable(false);
        panelNorth.add(toolBar);
        
        dp1 = new JButton("");
        dp1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                controller.cerrarVentana();
            }
        });
        // The leading slash makes getResource resolve the icon from the classpath root rather than
        // relative to the vista package.
        dp1.setIcon(new ImageIcon(EditorPresentaciones.class.getResource("/resources/icons/ok_button.png")));
        toolBar.add(dp1);
        
        dp2 = new JButton("");
        dp2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                controller.abrirManual();
            }
        });
        dp2.setIcon(new ImageIcon(EditorPresentaciones.class.getResource("/resources/icons/help-browser.png")));
        toolBar.add(dp2);
        
        panelSouth = new JPanel();
        // A lowered bevel sets the bottom strip apart as a status bar; the null colours leave the
        // shading to the look and feel.
        panelSouth.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
        FlowLayout flowLayout_1 = (FlowLayout) panelSouth.getLayout();
        flowLayout_1.setVgap(0);
        flowLayout_1.setAlignment(FlowLayout.LEFT);
        contentPane.add(panelSouth, BorderLayout.SOUTH);
        
        // Fixed user and group text, which the controller can replace through getLblUsuario and
        // getLblGrupo.
        lblUsuario = new JLabel("Usuario: Pablo");
        panelSouth.add(lblUsuario);
        
        lblGrupo = new JLabel("Grupo: Becario");
        panelSouth.add(lblGrupo);
        
        panelCenter = new JPanel();
        contentPane.add(panelCenter, BorderLayout.CENTER);
        GridBagLayout gbl_panelCenter = new GridBagLayout();
        // Two real columns. The left one is at least 225 pixels wide with weight 0; the right one
        // has weight 1, so on resize all extra width goes to the tabbed area. The trailing
        // MIN_VALUE entries describe an empty extra column and row.
        gbl_panelCenter.columnWidths = new int[]{225, 0, 0};
        gbl_panelCenter.rowHeights = new int[]{0, 0};
        gbl_panelCenter.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
        gbl_panelCenter.rowWeights = new double[]{1.0, Double.MIN_VALUE};
        panelCenter.setLayout(gbl_panelCenter);
        
        panelCenterIzquierda = new JPanel();
        panelCenterIzquierda.setBorder(new LineBorder(Color.LIGHT_GRAY));
        GridBagConstraints gbc_panelCenterIzquierda = new GridBagConstraints();
        // Fills only vertically, so the field column keeps its preferred width while spanning the
        // full height of the centre.
        gbc_panelCenterIzquierda.fill = GridBagConstraints.VERTICAL;
        gbc_panelCenterIzquierda.anchor = GridBagConstraints.WEST;
        // A 5-pixel right inset separates the field column from the tabs.
        gbc_panelCenterIzquierda.insets = new Insets(0, 0, 0, 5);
        gbc_panelCenterIzquierda.gridx = 0;
        gbc_panelCenterIzquierda.gridy = 0;
        panelCenter.add(panelCenterIzquierda, gbc_panelCenterIzquierda);
        GridBagLayout gbl_panelCenterIzquierda = new GridBagLayout();
        // Column 0 holds the labels at natural width. Column 1 is at least 120 pixels, is the only
        // column with weight and holds the text fields. The five rows, 0 to 4, take one field
        // each.
        gbl_panelCenterIzquierda.columnWidths = new int[]{0, 120, 0};
        gbl_panelCenterIzquierda.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
        gbl_panelCenterIzquierda.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
        gbl_panelCenterIzquierda.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
        panelCenterIzquierda.setLayout(gbl_panelCenterIzquierda);
        
        lblNombre = new JLabel("Nombre: ");
        GridBagConstraints gbc_lblNombre = new GridBagConstraints();
        // ipady adds 5 pixels to the label's height, and the insets add 5 above and 5 below. A
        // label 16 pixels tall therefore gets a row of 16 + 5 + 10 = 31 pixels.
        gbc_lblNombre.ipady = 5;
        gbc_lblNombre.anchor = GridBagConstraints.EAST;
        gbc_lblNombre.insets = new Insets(5, 0, 5, 5);
        gbc_lblNombre.gridx = 0;
        gbc_lblNombre.gridy = 0;
        panelCenterIzquierda.add(lblNombre, gbc_lblNombre);
        
        textNombre = new JTextField();
        // The text is set before the document listener is attached. This initial value therefore
        // raises no event and never reaches the controller, which is still null at this point.
        textNombre.setText("Presentacion Ejemplo");
        // Copies the name to the controller's presentation on each edit, as long as the trimmed
        // text is not empty.
        textNombre.getDocument().addDocumentListener(new DocumentListener() {
            
            // Deletions forward what is left. Clearing the field leaves the presentation with its
            // last non-blank name and shows no warning.
            @Override
            public void removeUpdate(DocumentEvent e) {
                if (!textNombre.getText().trim().equals("")) {
                    controller.getPresentacion().setNombre(textNombre.getText());
                }
            };
            
            // For a plain-text field this callback reports attribute changes, which typing does
            // not produce. It applies the same blank check as insertUpdate.
            @Override
            public void changedUpdate(DocumentEvent e) { 
                if (textNombre.getText().trim().equals("")) {
                    warn();
                }
                else { 
                    controller.getPresentacion().setNombre(textNombre.getText());
                } 
            }

            // Runs after every insertion, including pastes and setText, which on non-empty text
            // fires a removal and then an insertion. Typing one space into an empty field leaves "
            // ", which trims to empty, so the error dialog shows and the name is left as it was.
            // Typing "A" instead stores "A".
            @Override
            public void insertUpdate(DocumentEvent e) {
                // Echoes the whole current text to standard output on every insertion.
                System.out.println(textNombre.getText());
                if (textNombre.getText().trim().equals("")) {
                    warn();
                }
                else{
                    controller.getPresentacion().setNombre(textNombre.getText());
                } 
            }
            
            // The modal error dialog has no parent frame. It blocks inside the document
            // notification until the user dismisses it.
            public void warn() {
                JOptionPane.showMessageDialog(null, "Introduzca un nombre válido.", "Error", JOptionPane.ERROR_MESSAGE);
            }
        });
        GridBagConstraints gbc_textNombre = new GridBagConstraints();
        // Text field cells have no top or left inset and 5 pixels below, and they fill
        // horizontally to span column 1.
        gbc_textNombre.insets = new Insets(0, 0, 5, 0);
        gbc_textNombre.fill = GridBagConstraints.HORIZONTAL;
        gbc_textNombre.gridx = 1;
        gbc_textNombre.gridy = 0;
        panelCenterIzquierda.add(textNombre, gbc_textNombre);
        textNombre.setColumns(10);
        
        lblCreacin = new JLabel("Creación: ");
        GridBagConstraints gbc_lblCreacin = new GridBagConstraints();
        gbc_lblCreacin.ipady = 5;
        gbc_lblCreacin.anchor = GridBagConstraints.EAST;
        gbc_lblCreacin.insets = new Insets(5, 0, 5, 5);
        gbc_lblCreacin.gridx = 0;
        gbc_lblCreacin.gridy = 1;
        panelCenterIzquierda.add(lblCreacin, gbc_lblCreacin);
        
        textCreacion = new JTextField();
        // Disabled, so the user cannot type here; the controller can still replace the initial
        // text through getTextCreacion.
        textCreacion.setEnabled(false);
        textCreacion.setText("12-Feb-2012");
        GridBagConstraints gbc_textCreacion = new GridBagConstraints();
        gbc_textCreacion.insets = new Insets(0, 0, 5, 0);
        gbc_textCreacion.fill = GridBagConstraints.HORIZONTAL;
        gbc_textCreacion.gridx = 1;
        gbc_textCreacion.gridy = 1;
        panelCenterIzquierda.add(textCreacion, gbc_textCreacion);
        textCreacion.setColumns(10);
        
        lblAutor = new JLabel("Autor: ");
        GridBagConstraints gbc_lblAutor = new GridBagConstraints();
        gbc_lblAutor.ipady = 5;
        gbc_lblAutor.anchor = GridBagConstraints.EAST;
        gbc_lblAutor.insets = new Insets(5, 0, 5, 5);
        gbc_lblAutor.gridx = 0;
        gbc_lblAutor.gridy = 2;
        panelCenterIzquierda.add(lblAutor, gbc_lblAutor);
        
        textAutor = new JTextField();
        textAutor.setText("Pablo");
        // Same pattern as the creation field: disabled and showing fixed initial text until it is
        // replaced through its getter.
        textAutor.setEnabled(false);
        GridBagConstraints gbc_textAutor = new GridBagConstraints();
        gbc_textAutor.insets = new Insets(0, 0, 5, 0);
        gbc_textAutor.fill = GridBagConstraints.HORIZONTAL;
        gbc_textAutor.gridx = 1;
        gbc_textAutor.gridy = 2;
        panelCenterIzquierda.add(textAutor, gbc_textAutor);
        textAutor.setColumns(10);
        
        lblUltModificacin = new JLabel("Ult. Modificación: ");
        GridBagConstraints gbc_lblUltModificacin = new GridBagConstraints();
        gbc_lblUltModificacin.ipady = 5;
        gbc_lblUltModificacin.anchor = GridBagConstraints.EAST;
        gbc_lblUltModificacin.insets = new Insets(5, 0, 5, 5);
        gbc_lblUltModificacin.gridx = 0;
        gbc_lblUltModificacin.gridy = 3;
        panelCenterIzquierda.add(lblUltModificacin, gbc_lblUltModificacin);
        
        textUltimaModificacion = new JTextField();
        textUltimaModificacion.setText("24-May-2012");
        textUltimaModificacion.setEnabled(false);
        GridBagConstraints gbc_textUltimaModificacion = new GridBagConstraints();
        gbc_textUltimaModificacion.fill = GridBagConstraints.HORIZONTAL;
        gbc_textUltimaModificacion.insets = new Insets(0, 0, 5, 0);
        gbc_textUltimaModificacion.gridx = 1;
        gbc_textUltimaModificacion.gridy = 3;
        panelCenterIzquierda.add(textUltimaModificacion, gbc_textUltimaModificacion);
        textUltimaModificacion.setColumns(10);
        
        lblAutorModificacion = new JLabel("Autor Modificacion: ");
        GridBagConstraints gbc_lblAutorModificacion = new GridBagConstraints();
        gbc_lblAutorModificacion.ipady = 5;
        gbc_lblAutorModificacion.anchor = GridBagConstraints.EAST;
        // The last row drops the bottom inset so the column ends without a trailing gap.
        gbc_lblAutorModificacion.insets = new Insets(5, 0, 0, 5);
        gbc_lblAutorModificacion.gridx = 0;
        gbc_lblAutorModificacion.gridy = 4;
        panelCenterIzquierda.add(lblAutorModificacion, gbc_lblAutorModificacion);
        
        textAutorModificacion = new JTextField();
        textAutorModificacion.setText("Pablo");
        textAutorModificacion.setEnabled(false);
        GridBagConstraints gbc_textAutorModificacion = new GridBagConstraints();
        gbc_textAutorModificacion.fill = GridBagConstraints.HORIZONTAL;
        gbc_textAutorModificacion.gridx = 1;
        gbc_textAutorModificacion.gridy = 4;
        panelCenterIzquierda.add(textAutorModificacion, gbc_textAutorModificacion);
        textAutorModificacion.setColumns(10);
        
        panelCenterDerecha = new JPanel();
        GridBagConstraints gbc_panelCenterDerecha = new GridBagConstraints();
        // BOTH fill in the weight-1 column lets the tabbed area take all remaining space.
        gbc_panelCenterDerecha.fill = GridBagConstraints.BOTH;
        gbc_panelCenterDerecha.gridx = 1;
        gbc_panelCenterDerecha.gridy = 0;
        panelCenter.add(panelCenterDerecha, gbc_panelCenterDerecha);
        GridBagLayout gbl_panelCenterDerecha = new GridBagLayout();
        // A single cell with minimums of 75 by 70 pixels; its weights of 1 let the tabbed pane
        // grow with the window.
        gbl_panelCenterDerecha.columnWidths = new int[]{75, 0};
        gbl_panelCenterDerecha.rowHeights = new int[]{70, 0};
        gbl_panelCenterDerecha.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gbl_panelCenterDerecha.rowWeights = new double[]{1.0, Double.MIN_VALUE};
        panelCenterDerecha.setLayout(gbl_panelCenterDerecha);
        
        // Tabs are added in order, so Propiedades is index 0, Aspecto is 1 and Acabado is 2.
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
        gbc_tabbedPane.fill = GridBagConstraints.BOTH;
        gbc_tabbedPane.gridx = 0;
        gbc_tabbedPane.gridy = 0;
        panelCenterDerecha.add(tabbedPane, gbc_tabbedPane);
        
        panelPropiedades = new JPanel();
        tabbedPane.addTab("Propiedades", null, panelPropiedades, null);
        GridBagLayout gbl_panelPropiedades = new GridBagLayout();
        // The scroll pane's cell asks for at least 452 by 402 pixels, which sets this tab's
        // minimum size.
        gbl_panelPropiedades.columnWidths = new int[]{452, 0};
        gbl_panelPropiedades.rowHeights = new int[]{402, 0};
        gbl_panelPropiedades.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gbl_panelPropiedades.rowWeights = new double[]{1.0, Double.MIN_VALUE};
        panelPropiedades.setLayout(gbl_panelPropiedades);
        
        scrollPane = new JScrollPane();
        GridBagConstraints gbc_scrollPane = new GridBagConstraints();
        gbc_scrollPane.fill = GridBagConstraints.BOTH;
        gbc_scrollPane.gridx = 0;
        gbc_scrollPane.gridy = 0;
        panelPropiedades.add(scrollPane, gbc_scrollPane);
        
        // Each table gets a separate new ExampleModel instance.
        tablePropiedades = new JTable(new ExampleModel());
        scrollPane.setViewportView(tablePropiedades);
        
        panelAspecto = new JPanel();
        tabbedPane.addTab("Aspecto", null, panelAspecto, null);
        GridBagLayout gbl_panelAspecto = new GridBagLayout();
        gbl_panelAspecto.columnWidths = new int[]{0, 0, 0};
        gbl_panelAspecto.rowHeights = new int[]{0, 0};
        // The table's column has weight 1 and takes extra width; the controls column stays at its
        // preferred width.
        gbl_panelAspecto.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
        gbl_panelAspecto.rowWeights = new double[]{1.0, Double.MIN_VALUE};
        panelAspecto.setLayout(gbl_panelAspecto);
        
        scrollPane_1 = new JScrollPane();
        GridBagConstraints gbc_scrollPane_1 = new GridBagConstraints();
        gbc_scrollPane_1.insets = new Insets(0, 0, 0, 5);
        gbc_scrollPane_1.fill = GridBagConstraints.BOTH;
        gbc_scrollPane_1.gridx = 0;
        gbc_scrollPane_1.gridy = 0;
        panelAspecto.add(scrollPane_1, gbc_scrollPane_1);
        
        tableAspecto = new JTable(new ExampleModel());
        // Single selection means at most one row is selected when the controller reacts.
        tableAspecto.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ListSelectionModel selectionModel = tableAspecto.getSelectionModel();
        // Fires on every selection change: while a drag is still adjusting, when the selection is
        // cleared and when it settles. On each event aspectoHabilitarCampos runs before
        // aspectoActualizarCampos.
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent arg0) {
                controller.aspectoHabilitarCampos();
                controller.aspectoActualizarCampos();
            }
        });
        scrollPane_1.setViewportView(tableAspecto);
        
        panelAspectoDerecha = new JPanel();
        GridBagConstraints gbc_panelAspectoDerecha = new GridBagConstraints();
        gbc_panelAspectoDerecha.fill = GridBagConstraints.BOTH;
        gbc_panelAspectoDerecha.gridx = 1;
        gbc_panelAspectoDerecha.gridy = 0;
        panelAspecto.add(panelAspectoDerecha, gbc_panelAspectoDerecha);
        GridBagLayout gbl_panelAspectoDerecha = new GridBagLayout();
        gbl_panelAspectoDerecha.columnWidths = new int[]{0, 100, 0};
        gbl_panelAspectoDerecha.rowHeights = new int[]{0, 0, 0, 0};
        gbl_panelAspectoDerecha.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
        gbl_panelAspectoDerecha.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
        panelAspectoDerecha.setLayout(gbl_panelAspectoDerecha);
        
        lblColor = new JLabel("Color: ");
        GridBagConstraints gbc_lblColor = new GridBagConstraints();
        gbc_lblColor.ipady = 5;
        gbc_lblColor.anchor = GridBagConstraints.EAST;
        gbc_lblColor.insets = new Insets(5, 5, 5, 5);
        gbc_lblColor.gridx = 0;
        gbc_lblColor.gridy = 0;
        panelAspectoDerecha.add(lblColor, gbc_lblColor);
        
        textFieldColor = new JTextField();
        // Not editable, so the user cannot type a colour; a click is the only input this field
        // reacts to.
        textFieldColor.setEditable(false);
        textFieldColor.setEnabled(false);
        textFieldColor.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent arg0) {
                // The field starts disabled. This check makes clicks no-ops until the controller
                // enables it.
                if (textFieldColor.isEnabled()) {
                    controller.aspectoCambiarColor();
                }
            }
        });
        GridBagConstraints gbc_textFieldColor = new GridBagConstraints();
        gbc_textFieldColor.insets = new Insets(5, 0, 5, 0);
        gbc_textFieldColor.fill = GridBagConstraints.HORIZONTAL;
        gbc_textFieldColor.gridx = 1;
        gbc_textFieldColor.gridy = 0;
        panelAspectoDerecha.add(textFieldColor, gbc_textFieldColor);
        textFieldColor.setColumns(10);
        
        lblFuente = new JLabel("Fuente: ");
        GridBagConstraints gbc_lblFuente = new GridBagConstraints();
        gbc_lblFuente.ipady = 5;
        gbc_lblFuente.anchor = GridBagConstraints.EAST;
        gbc_lblFuente.insets = new Insets(5, 5, 5, 5);
        gbc_lblFuente.gridx = 0;
        gbc_lblFuente.gridy = 1;
        panelAspectoDerecha.add(lblFuente, gbc_lblFuente);
        
        comboBoxFuente = new JComboBox();
        // The font choices are plain Strings, so the controller reads a String back from the
        // selection.
        String[] nombresFuentes = {"Arial", "Arial Black", "Comic Sans MS", "Courier New", "Impact", "Times New Roman", "Verdana"};
        DefaultComboBoxModel cbm1 = new DefaultComboBoxModel(nombresFuentes);
        // The array constructor already selects the first entry, which is the same item, so the
        // default selection stays unchanged. The item listener is added only afterwards, so this
        // selection calls nothing.
        cbm1.setSelectedItem("Arial");
        comboBoxFuente.setModel(cbm1);
        comboBoxFuente.setEnabled(false);
        // An item listener is notified once for the deselected item and once for the newly
        // selected one, and also on programmatic selection changes. aspectoCambiarFuente therefore
        // runs twice for one user choice.
        comboBoxFuente.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent arg0) {
                controller.aspectoCambiarFuente();
            }
        });
        GridBagConstraints gbc_comboBoxFuente = new GridBagConstraints();
        gbc_comboBoxFuente.insets = new Insets(5, 0, 5, 0);
        gbc_comboBoxFuente.fill = GridBagConstraints.HORIZONTAL;
        gbc_comboBoxFuente.gridx = 1;
        gbc_comboBoxFuente.gridy = 1;
        panelAspectoDerecha.add(comboBoxFuente, gbc_comboBoxFuente);
        
        lblTamanyo = new JLabel("Tamaño: ");
        GridBagConstraints gbc_lblTamanyo = new GridBagConstraints();
        gbc_lblTamanyo.anchor = GridBagConstraints.EAST;
        gbc_lblTamanyo.insets = new Insets(5, 5, 0, 5);
        gbc_lblTamanyo.gridx = 0;
        gbc_lblTamanyo.gridy = 2;
        panelAspectoDerecha.add(lblTamanyo, gbc_lblTamanyo);
        
        comboBoxTamanyo = new JComboBox();
        // Sizes are Strings, not numbers, and the list skips 15, 17 and 19. With no explicit
        // selection, the model starts on "8", its first entry.
        String[] nombres = {"8", "9", "10", "11", "12", "13", "14", "16", "18", "20"};
        DefaultComboBoxModel cbm2 = new DefaultComboBoxModel(nombres);
        comboBoxTamanyo.setModel(cbm2);
        comboBoxTamanyo.setEnabled(false);
        // Same double notification as the font box: aspectoCambiarTamanyo runs for both the
        // deselect and the select event.
        comboBoxTamanyo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent arg0) {
                controller.aspectoCambiarTamanyo();
            }
        });
        GridBagConstraints gbc_comboBoxTamanyo = new GridBagConstraints();
        gbc_comboBoxTamanyo.fill = GridBagConstraints.HORIZONTAL;
        gbc_comboBoxTamanyo.gridx = 1;
        gbc_comboBoxTamanyo.gridy = 2;
        panelAspectoDerecha.add(comboBoxTamanyo, gbc_comboBoxTamanyo);
        
        panelAcabado = new JPanel();
        tabbedPane.addTab("Acabado", null, panelAcabado, null);
        GridBagLayout gbl_panelAcabado = new GridBagLayout();
        gbl_panelAcabado.columnWidths = new int[]{0, 0, 0};
        gbl_panelAcabado.rowHeights = new int[]{0, 0, 0};
        // Labels take natural width and the field column has weight 1. The fields are
        // WEST-anchored without fill, so they stay at their 10-column preferred width instead of
        // stretching.
        gbl_panelAcabado.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
        gbl_panelAcabado.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        panelAcabado.setLayout(gbl_panelAcabado);
        
        lblAcabado1 = new JLabel("Numero de líneas para añadir línea de cierre en agregados: ");
        GridBagConstraints gbc_lblAcabado1 = new GridBagConstraints();
        gbc_lblAcabado1.anchor = GridBagConstraints.EAST;
        gbc_lblAcabado1.insets = new Insets(5, 5, 5, 5);
        gbc_lblAcabado1.gridx = 0;
        gbc_lblAcabado1.gridy = 0;
        panelAcabado.add(lblAcabado1, gbc_lblAcabado1);
        
        textFieldAcabado1 = new JTextField();
        // Every document change writes the full current text into position 0 of the controller's
        // finishing values. That position must already exist when the user first types. The text
        // is stored as typed, with no numeric check here.
        textFieldAcabado1.getDocument().addDocumentListener(new DocumentListener() {
            
            // Deletions are forwarded too, so "12" edited down to "1" reads "1" in the controller.
            @Override
            public void removeUpdate(DocumentEvent e) {
                controller.getValoresAcabado().set(0, textFieldAcabado1.getText());
            }
            
            @Override
            public void changedUpdate(DocumentEvent e) { 
                controller.getValoresAcabado().set(0, textFieldAcabado1.getText());
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                controller.getValoresAcabado().set(0, textFieldAcabado1.getText());
            }
        });
        GridBagConstraints gbc_textFieldAcabado1 = new GridBagConstraints();
        gbc_textFieldAcabado1.anchor = GridBagConstraints.WEST;
        gbc_textFieldAcabado1.insets = new Insets(5, 5, 5, 5);
        gbc_textFieldAcabado1.gridx = 1;
        gbc_textFieldAcabado1.gridy = 0;
        panelAcabado.add(textFieldAcabado1, gbc_textFieldAcabado1);
        textFieldAcabado1.setColumns(10);
        
        lblAcabado2 = new JLabel("Número de líneas para añadir línea de ciere en especializados: ");
        GridBagConstraints gbc_lblAcabado2 = new GridBagConstraints();
        gbc_lblAcabado2.anchor = GridBagConstraints.EAST;
        gbc_lblAcabado2.insets = new Insets(5, 5, 5, 5);
        gbc_lblAcabado2.gridx = 0;
        gbc_lblAcabado2.gridy = 1;
        panelAcabado.add(lblAcabado2, gbc_lblAcabado2);
        
        textFieldAcabado2 = new JTextField();
        // Mirrors the first finishing field but writes position 1, so the controller's values need
        // two positions.
        textFieldAcabado2.getDocument().addDocumentListener(new DocumentListener() {
            
            // As with the first finishing field, deletions update the stored value.
            @Override
            public void removeUpdate(DocumentEvent e) {
                controller.getValoresAcabado().set(1, textFieldAcabado2.getText());
            }
            
            @Override
            public void changedUpdate(DocumentEvent e) { 
                controller.getValoresAcabado().set(1, textFieldAcabado2.getText());
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                controller.getValoresAcabado().set(1, textFieldAcabado2.getText());
            }
        });
        GridBagConstraints gbc_textFieldAcabado2 = new GridBagConstraints();
        gbc_textFieldAcabado2.anchor = GridBagConstraints.WEST;
        gbc_textFieldAcabado2.insets = new Insets(5, 5, 5, 5);
        gbc_textFieldAcabado2.gridx = 1;
        gbc_textFieldAcabado2.gridy = 1;
        panelAcabado.add(textFieldAcabado2, gbc_textFieldAcabado2);
        textFieldAcabado2.setColumns(10);
        
        // The controller comes from the static getInstance rather than being created here. setView
        // runs before inicializar, so the controller already holds this frame, and previousWindow
        // is set, when inicializar receives the presentation and tipo unchanged.
        controller = EditorPresentacionesController.getInstance();
        controller.setView(this);
        previousWindow = previous;
        controller.inicializar(presentacion, tipo);
    }

    /**
     * Returns the frame passed to the constructor, or whatever setPreviousWindow stored later.
     */
    public JFrame getPreviousWindow() {
        return previousWindow;
    }

    public void setPreviousWindow(JFrame previousWindow) {
        this.previousWindow = previousWindow;
    }

    /**
     * Getters hand out the live components, so the controller reads and writes the on-screen
     * widgets directly.
     */
    public JTable getTablePropiedades() {
        return tablePropiedades;
    }

    /**
     * Setters only swap the field reference. The new component is not added to the layout, and the
     * constructor's listeners stay on the old one, so later getters would return a component the
     * user never sees.
     */
    public void setTablePropiedades(JTable tablePropiedades) {
        this.tablePropiedades = tablePropiedades;
    }

    public JTable getTableAspecto() {
        return tableAspecto;
    }

    public void setTableAspecto(JTable tableAspecto) {
        this.tableAspecto = tableAspecto;
    }

    /**
     * The returned field carries the document listener that copies edits into the presentation, so
     * setText on it from the controller also updates the name.
     */
    public JTextField getTextNombre() {
        return textNombre;
    }

    public void setTextNombre(JTextField textNombre) {
        this.textNombre = textNombre;
    }

    public JTextField getTextCreacion() {
        return textCreacion;
    }

    public void setTextCreacion(JTextField textCreacion) {
        this.textCreacion = textCreacion;
    }

    public JTextField getTextAutor() {
        return textAutor;
    }

    public void setTextAutor(JTextField textAutor) {
        this.textAutor = textAutor;
    }

    public JTextField getTextUltimaModificacion() {
        return textUltimaModificacion;
    }

    public void setTextUltimaModificacion(JTextField textUltimaModificacion) {
        this.textUltimaModificacion = textUltimaModificacion;
    }

    public JTextField getTextAutorModificacion() {
        return textAutorModificacion;
    }

    public void setTextAutorModificacion(JTextField textAutorModificacion) {
        this.textAutorModificacion = textAutorModificacion;
    }

    /**
     * Text set through this field's document updates position 0 of the finishing values, including
     * text set by the controller.
     */
    public JTextField getTextFieldAcabado1() {
        return textFieldAcabado1;
    }

    public void setTextFieldAcabado1(JTextField textFieldAcabado1) {
        this.textFieldAcabado1 = textFieldAcabado1;
    }

    public JTextField getTextFieldAcabado2() {
        return textFieldAcabado2;
    }

    public void setTextFieldAcabado2(JTextField textFieldAcabado2) {
        this.textFieldAcabado2 = textFieldAcabado2;
    }

    /**
     * The returned field reacts to clicks only while enabled, so the controller must enable it for
     * colour changes to start.
     */
    public JTextField getTextFieldColor() {
        return textFieldColor;
    }

    public void setTextFieldColor(JTextField textFieldColor) {
        this.textFieldColor = textFieldColor;
    }

    /**
     * getSelectedItem on this box yields one of the size Strings from the constructor, typed as
     * Object.
     */
    public JComboBox getComboBoxTamanyo() {
        return comboBoxTamanyo;
    }

    public void setComboBoxTamanyo(JComboBox comboBoxTamanyo) {
        this.comboBoxTamanyo = comboBoxTamanyo;
    }

    /**
     * Selecting an item on this box from code also fires aspectoCambiarFuente through the item
     * listener.
     */
    public JComboBox getComboBoxFuente() {
        return comboBoxFuente;
    }

    public void setComboBoxFuente(JComboBox comboBoxFuente) {
        this.comboBoxFuente = comboBoxFuente;
    }

    /**
     * Lets the controller replace the fixed user text in the status bar.
     */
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
