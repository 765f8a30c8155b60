/*
 * Builds and shows a fixed-size Swing window for editing the data type of one Propiedad, handled
 * through the shared EditorTipoDatosController. The constructor lays out a toolbar, a bottom
 * status strip and a centre grid of radio buttons, checkboxes and two length fields. Every control
 * listener reads the controller field only when it fires, then writes the user's choice straight
 * into the property's data type object or passes field text to the controller. The controller is
 * fetched and inicializar is called only after every widget exists, so the controller can reach
 * them through the getters at the end of the class.
 */
package vista;

import controlador.EditorTipoDatosController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import modelo.Propiedad;

/**
 * The window holds only widgets and two references; the edited values live in the property's data
 * type object reached through the controller.
 */
public class EditorTipoDatos extends JFrame {

	/**
	 * Stored from the constructor argument before inicializar runs and exposed only through its
	 * getter and setter; nothing else in this class reads it.
	 */
	private JFrame previousWindow;
	/**
	 * Assigned as the last step of the constructor; listeners dereference it only when an event
	 * fires, which happens after construction.
	 */
	private EditorTipoDatosController controller;
	
	private JPanel contentPane;
	private JPanel panelNorth;
	private JPanel panelSouth;
	private JPanel panelCenter;
	
	private JLabel lblPresentacion;
	private JLabel lblPropiedad;
	
	private JToolBar toolBar;
	private JButton detd1;
	private JButton detd2;
	
	private JRadioButton rdbtnAlfanumrico;
	private JLabel lblLongMin;
	private JLabel lblLongMax;
	private JRadioButton rdbtnNumrico;
	private JCheckBox chckbxNoNegativo;
	private JRadioButton rdbtnRango;
	private JRadioButton rdbtnBinariosino;
	private JCheckBox chckbxNoNulo;
	/**
	 * Makes the four type radio buttons mutually exclusive, so at most one type is selected; it is
	 * final and has no setter.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private JTextField textFieldLongMin;
	private JTextField textFieldLongMax;
	

	public EditorTipoDatos(JFrame previous, Propiedad propiedadSeleccionada) {
		// Because the default close operation is set to do nothing below, this listener is the
		// only thing that reacts to the window's close button, and it hands the decision to
		// cerrarVentana.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				controller.cerrarVentana();
			}
		});
		setResizable(false);

		setTitle("Editor de Tipo de Datos");
		// Keeps the frame open when the user closes it; closing is left entirely to the controller
		// call in the window listener above.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setBounds(200, 200, 279, 339);

		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		panelNorth = new JPanel();
		// The cast holds because a new JPanel starts with a FlowLayout.
		FlowLayout flowLayoutNorth = (FlowLayout) panelNorth.getLayout();
		flowLayoutNorth.setVgap(0);
		flowLayoutNorth.setAlignment(FlowLayout.LEFT);
		contentPane.add(panelNorth, BorderLayout.NORTH);

		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		panelNorth.add(toolBar);
		
		detd1 = new JButton("");
		detd1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.cerrarVentana();
			}
		});
		// The leading slash makes getResource look from the classpath root, not from the vista
		// package. The ok button and the window close button both call cerrarVentana, so both have
		// the same effect.
		detd1.setIcon(new ImageIcon(EditorTipoDatos.class.getResource("/resources/icons/ok_button.png")));
		toolBar.add(detd1);

		detd2 = new JButton("");
		// Shows the help icon; the button is reachable through getDetd2.
		detd2.setIcon(new ImageIcon(EditorTipoDatos.class.getResource("/resources/icons/help-browser.png")));
		toolBar.add(detd2);

		panelSouth = new JPanel();
		panelSouth.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		FlowLayout flowLayoutSouth = (FlowLayout) panelSouth.getLayout();
		flowLayoutSouth.setAlignment(FlowLayout.LEFT);
		flowLayoutSouth.setVgap(0);
		contentPane.add(panelSouth, BorderLayout.SOUTH);

		// Initial texts only; both labels are exposed through getters so their text can be changed
		// after construction.
		lblPresentacion = new JLabel("Presentación: Presentación");
		panelSouth.add(lblPresentacion);

		lblPropiedad = new JLabel("Propiedad: Propiedad");
		panelSouth.add(lblPropiedad);

		panelCenter = new JPanel();
		panelCenter.setBorder(new LineBorder(SystemColor.windowBorder));
		contentPane.add(panelCenter, BorderLayout.CENTER);

		GridBagLayout gbl_panelCenter = new GridBagLayout();
		// Column 2 holds the text fields and is at least 120 pixels wide; the fourth width and the
		// ninth row height, with their Double.MIN_VALUE weights, are trailing entries after the
		// three used columns and eight used rows (0 to 7).
		gbl_panelCenter.columnWidths = new int[] { 0, 0, 120, 0 };
		gbl_panelCenter.rowHeights = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		gbl_panelCenter.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
		gbl_panelCenter.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		panelCenter.setLayout(gbl_panelCenter);

		rdbtnAlfanumrico = new JRadioButton("Alfanumérico");
		// Resets the data type before setting the new flag, so settings from a previous type, such
		// as a no-negative flag, are cleared; calling setAlfanumerico before reset would have it
		// erased. actualizarCampos then lets the controller refresh the widgets for the new type.
		rdbtnAlfanumrico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.getPropiedad().getTipoDatos().reset();
				controller.getPropiedad().getTipoDatos().setAlfanumerico(true);
				controller.actualizarCampos();
			}
		});
		buttonGroup.add(rdbtnAlfanumrico);
		GridBagConstraints gbc_rdbtnAlfanumrico = new GridBagConstraints();
		gbc_rdbtnAlfanumrico.anchor = GridBagConstraints.WEST;
		gbc_rdbtnAlfanumrico.insets = new Insets(0, 0, 5, 5);
		gbc_rdbtnAlfanumrico.gridx = 0;
		gbc_rdbtnAlfanumrico.gridy = 0;
		panelCenter.add(rdbtnAlfanumrico, gbc_rdbtnAlfanumrico);
		
		lblLongMin = new JLabel("Long. Min");
		GridBagConstraints gbc_lblLongMin = new GridBagConstraints();
		// Spanning columns 0 and 1 with an east anchor puts the label right up against the field
		// in column 2.
		gbc_lblLongMin.gridwidth = 2;
		gbc_lblLongMin.anchor = GridBagConstraints.EAST;
		gbc_lblLongMin.insets = new Insets(0, 0, 5, 5);
		gbc_lblLongMin.gridx = 0;
		gbc_lblLongMin.gridy = 1;
		panelCenter.add(lblLongMin, gbc_lblLongMin);
		
		textFieldLongMin = new JTextField();
		// Every edit sends the field's whole current text, which may be empty or not a number, to
		// the controller; parsing is left to setValorLongitudMinima. A program call to setText
		// also fires these events: replacing "3" with "5" calls the setter first with "" and then
		// with "5".
		textFieldLongMin.getDocument().addDocumentListener(new DocumentListener() {
			public void removeUpdate(DocumentEvent e) {
				getController().setValorLongitudMinima(textFieldLongMin.getText());
			}
			public void insertUpdate(DocumentEvent e) {
				getController().setValorLongitudMinima(textFieldLongMin.getText());
			}
			public void changedUpdate(DocumentEvent e) {
				getController().setValorLongitudMinima(textFieldLongMin.getText());
			}
		});
		GridBagConstraints gbc_textFieldLongMin = new GridBagConstraints();
		gbc_textFieldLongMin.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldLongMin.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldLongMin.gridx = 2;
		gbc_textFieldLongMin.gridy = 1;
		panelCenter.add(textFieldLongMin, gbc_textFieldLongMin);
		textFieldLongMin.setColumns(10);
		
		lblLongMax = new JLabel("Long. Max");
		GridBagConstraints gbc_lblLongMax = new GridBagConstraints();
		gbc_lblLongMax.gridwidth = 2;
		gbc_lblLongMax.anchor = GridBagConstraints.EAST;
		gbc_lblLongMax.insets = new Insets(0, 0, 5, 5);
		gbc_lblLongMax.gridx = 0;
		gbc_lblLongMax.gridy = 2;
		panelCenter.add(lblLongMax, gbc_lblLongMax);
		
		textFieldLongMax = new JTextField();
		// Same pattern as the minimum field: every change passes the full current text to
		// setValorLongitudMaxima.
		textFieldLongMax.getDocument().addDocumentListener(new DocumentListener() {
			public void removeUpdate(DocumentEvent e) {
				getController().setValorLongitudMaxima(textFieldLongMax.getText());
			}
			public void insertUpdate(DocumentEvent e) {
				getController().setValorLongitudMaxima(textFieldLongMax.getText());
			}
			public void changedUpdate(DocumentEvent e) {
				getController().setValorLongitudMaxima(textFieldLongMax.getText());
			}
		});
		GridBagConstraints gbc_textFieldLongMax = new GridBagConstraints();
		gbc_textFieldLongMax.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldLongMax.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldLongMax.gridx = 2;
		gbc_textFieldLongMax.gridy = 2;
		panelCenter.add(textFieldLongMax, gbc_textFieldLongMax);
		textFieldLongMax.setColumns(10);

		rdbtnNumrico = new JRadioButton("Numérico");
		// Same reset, set flag, refresh order as the alphanumeric button, here choosing the
		// numeric type.
		rdbtnNumrico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.getPropiedad().getTipoDatos().reset();
				controller.getPropiedad().getTipoDatos().setNumerico(true);
				controller.actualizarCampos();
			}
		});
		buttonGroup.add(rdbtnNumrico);
		GridBagConstraints gbc_rdbtnNumrico = new GridBagConstraints();
		gbc_rdbtnNumrico.anchor = GridBagConstraints.WEST;
		gbc_rdbtnNumrico.insets = new Insets(0, 0, 5, 5);
		gbc_rdbtnNumrico.gridx = 0;
		gbc_rdbtnNumrico.gridy = 3;
		panelCenter.add(rdbtnNumrico, gbc_rdbtnNumrico);

		chckbxNoNegativo = new JCheckBox("No negativo");
		// Writes the checkbox state straight into the data type without reset or actualizarCampos,
		// so it changes only this one flag and leaves the selected type as it is.
		chckbxNoNegativo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.getPropiedad().getTipoDatos().setNoNegativo(chckbxNoNegativo.isSelected());
			}
		});
		GridBagConstraints gbc_chckbxNoNegativo = new GridBagConstraints();
		// Spans two columns with an east anchor so the checkbox sits indented under the Numérico
		// button.
		gbc_chckbxNoNegativo.gridwidth = 2;
		gbc_chckbxNoNegativo.anchor = GridBagConstraints.EAST;
		gbc_chckbxNoNegativo.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxNoNegativo.gridx = 0;
		gbc_chckbxNoNegativo.gridy = 4;
		panelCenter.add(chckbxNoNegativo, gbc_chckbxNoNegativo);

		rdbtnRango = new JRadioButton("Rango");
		// Same reset, set flag, refresh order, here choosing the range type.
		rdbtnRango.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.getPropiedad().getTipoDatos().reset();
				controller.getPropiedad().getTipoDatos().setRango(true);
				controller.actualizarCampos();
			}
		});
		buttonGroup.add(rdbtnRango);
		GridBagConstraints gbc_rdbtnRango = new GridBagConstraints();
		gbc_rdbtnRango.anchor = GridBagConstraints.WEST;
		gbc_rdbtnRango.insets = new Insets(0, 0, 5, 5);
		gbc_rdbtnRango.gridx = 0;
		gbc_rdbtnRango.gridy = 5;
		panelCenter.add(rdbtnRango, gbc_rdbtnRango);

		rdbtnBinariosino = new JRadioButton("Binario (si/no)");
		// Same reset, set flag, refresh order, here choosing the yes/no type.
		rdbtnBinariosino.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.getPropiedad().getTipoDatos().reset();
				controller.getPropiedad().getTipoDatos().setBinario(true);
				controller.actualizarCampos();
			}
		});
		buttonGroup.add(rdbtnBinariosino);
		GridBagConstraints gbc_rdbtnBinariosino = new GridBagConstraints();
		gbc_rdbtnBinariosino.anchor = GridBagConstraints.WEST;
		gbc_rdbtnBinariosino.insets = new Insets(0, 0, 5, 5);
		gbc_rdbtnBinariosino.gridx = 0;
		gbc_rdbtnBinariosino.gridy = 6;
		panelCenter.add(rdbtnBinariosino, gbc_rdbtnBinariosino);

		chckbxNoNulo = new JCheckBox("No nulo");
		chckbxNoNulo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The stored flag is the inverse of the box: checking No nulo calls
				// setNulo(false), and clearing it calls setNulo(true).
				controller.getPropiedad().getTipoDatos().setNulo(!chckbxNoNulo.isSelected());
			}
		});
		GridBagConstraints gbc_chckbxNoNulo = new GridBagConstraints();
		gbc_chckbxNoNulo.anchor = GridBagConstraints.WEST;
		// Bottom inset 0 because row 7 is the last row used.
		gbc_chckbxNoNulo.insets = new Insets(0, 0, 0, 5);
		gbc_chckbxNoNulo.gridx = 0;
		gbc_chckbxNoNulo.gridy = 7;
		panelCenter.add(chckbxNoNulo, gbc_chckbxNoNulo);

		// The controller comes from getInstance and is fetched last. previousWindow is set before
		// inicializar so the controller can already read it through getPreviousWindow during
		// setup.
		controller = EditorTipoDatosController.getInstance();
		previousWindow = previous;
		controller.inicializar(this, propiedadSeleccionada);
	}

	/*
	 * Getters y setters.
	 */
	public JFrame getPreviousWindow() {
		// The setters below only replace the stored reference; the panels still hold the
		// components added in the constructor.
		return previousWindow;
	}

	public void setPreviousWindow(JFrame previousWindow) {
		this.previousWindow = previousWindow;
	}

	public EditorTipoDatosController getController() {
		return controller;
	}

	public void setController(EditorTipoDatosController controller) {
		// Listeners read this field each time they fire, so a replaced controller receives all
		// later events.
		this.controller = controller;
	}

	public JLabel getLblPresentacion() {
		return lblPresentacion;
	}

	public void setLblPresentacion(JLabel lblPresentacion) {
		this.lblPresentacion = lblPresentacion;
	}

	public JLabel getLblPropiedad() {
		return lblPropiedad;
	}

	public void setLblPropiedad(JLabel lblPropiedad) {
		this.lblPropiedad = lblPropiedad;
	}

	public JToolBar getToolBar() {
		return toolBar;
	}

	public void setToolBar(JToolBar toolBar) {
		this.toolBar = toolBar;
	}

	public JButton getDetd1() {
		return detd1;
	}

	public void setDetd1(JButton detd1) {
		this.detd1 = detd1;
	}

	public JButton getDetd2() {
		return detd2;
	}

	public void setDetd2(JButton detd2) {
		this.detd2 = detd2;
	}

	public JRadioButton getRdbtnAlfanumrico() {
		return rdbtnAlfanumrico;
	}

	public void setRdbtnAlfanumrico(JRadioButton rdbtnAlfanumrico) {
		this.rdbtnAlfanumrico = rdbtnAlfanumrico;
	}

	public JLabel getLblLongMin() {
		return lblLongMin;
	}

	public void setLblLongMin(JLabel lblLongMin) {
		this.lblLongMin = lblLongMin;
	}

	public JLabel getLblLongMax() {
		return lblLongMax;
	}

	public void setLblLongMax(JLabel lblLongMax) {
		this.lblLongMax = lblLongMax;
	}

	public JRadioButton getRdbtnNumrico() {
		return rdbtnNumrico;
	}

	public void setRdbtnNumrico(JRadioButton rdbtnNumrico) {
		this.rdbtnNumrico = rdbtnNumrico;
	}

	public JCheckBox getChckbxNoNegativo() {
		return chckbxNoNegativo;
	}

	public void setChckbxNoNegativo(JCheckBox chckbxNoNegativo) {
		this.chckbxNoNegativo = chckbxNoNegativo;
	}

	public JRadioButton getRdbtnRango() {
		return rdbtnRango;
	}

	public void setRdbtnRango(JRadioButton rdbtnRango) {
		this.rdbtnRango = rdbtnRango;
	}

	public JRadioButton getRdbtnBinariosino() {
		return rdbtnBinariosino;
	}

	public void setRdbtnBinariosino(JRadioButton rdbtnBinariosino) {
		this.rdbtnBinariosino = rdbtnBinariosino;
	}

	public JCheckBox getChckbxNoNulo() {
		return chckbxNoNulo;
	}

	public void setChckbxNoNulo(JCheckBox chckbxNoNulo) {
		this.chckbxNoNulo = chckbxNoNulo;
	}
	
	public JTextField getTextFieldLongMin() {
		return textFieldLongMin;
	}

	public void setTextFieldLongMin(JTextField textFieldLongMin) {
		this.textFieldLongMin = textFieldLongMin;
	}

	public JTextField getTextFieldLongMax() {
		return textFieldLongMax;
	}

	public void setTextFieldLongMax(JTextField textFieldLongMax) {
		this.textFieldLongMax = textFieldLongMax;
	}
	
	public ButtonGroup getButtonGroup() {
		// Lets the controller set or clear the radio selection as a group, for example when it
		// loads the property's current type.
		return buttonGroup;
	}
}
