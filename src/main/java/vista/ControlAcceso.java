/*
 * Login dialog that checks a typed user name and password against the users held by
 * ManagerUsuarios. On success it hands the matching Usuario to ManagerUsuarioActual and opens the
 * EditorEstructuras window. The constructor builds a three-row form (name, password, remember
 * checkbox) with Entrar and Salir buttons below it, then pre-fills the fields from any remembered
 * data. Entrar, or Enter, since it is the default button, runs controlAcceso. That method either
 * shows an error and leaves the dialog open, or saves or clears the remembered credentials
 * according to the checkbox, sets the current user, shows the main window and disposes this
 * dialog.
 */
package vista;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

import modelo.Usuario;

import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;

// Ventana de dialogo usada para autentificar al usuario en la base
// de datos
public class ControlAcceso extends JDialog {
	/**
	 * Holds the form grid only; the buttons live in a separate panel added to the south of the
	 * content pane.
	 */
	private final JPanel contentPanel = new JPanel();
	private JLabel lblNombreDeUsuario;
	private JTextField textFieldUsuario;
	/**
	 * Declared as JTextField but built as a JPasswordField, which is why the getters, setters and
	 * getText calls work with the base type.
	 */
	private JTextField textFieldPass;
	/**
	 * Built already selected, so credentials are remembered on a successful login unless the user
	 * unticks it first.
	 */
	private JCheckBox checkRecordar;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			try {
				// Uses the platform look and feel when it can be loaded; any failure is swallowed
				// and the default Swing look and feel stays in place.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (UnsupportedLookAndFeelException | ClassNotFoundException | InstantiationException | IllegalAccessException e) { }
			ControlAcceso dialog = new ControlAcceso();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public ControlAcceso() {
		setTitle("Control de acceso");
		setBounds(100, 100, 382, 167);
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setHgap(11);
		getContentPane().setLayout(borderLayout);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		gbl_contentPanel.columnWidths = new int[]{0, 0, 0};
		gbl_contentPanel.rowHeights = new int[]{0, 0, 0, 0};
		// Only column 1 has weight, so the text fields absorb extra width while the labels in
		// column 0 keep their preferred size.
		gbl_contentPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_contentPanel.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		contentPanel.setLayout(gbl_contentPanel);
		{
			lblNombreDeUsuario = new JLabel("Nombre de Usuario:");
			GridBagConstraints gbc_lblNombreDeUsuario = new GridBagConstraints();
			gbc_lblNombreDeUsuario.anchor = GridBagConstraints.EAST;
			gbc_lblNombreDeUsuario.insets = new Insets(5, 5, 5, 5);
			gbc_lblNombreDeUsuario.gridx = 0;
			gbc_lblNombreDeUsuario.gridy = 0;
			contentPanel.add(lblNombreDeUsuario, gbc_lblNombreDeUsuario);
		}
		{
			textFieldUsuario = new JTextField();
			textFieldUsuario.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					// Selecting everything on focus lets a pre-filled remembered value be replaced
					// just by typing.
					textFieldUsuario.selectAll();
				}
			});
			GridBagConstraints gbc_textFieldUsuario = new GridBagConstraints();
			gbc_textFieldUsuario.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldUsuario.insets = new Insets(5, 0, 5, 5);
			gbc_textFieldUsuario.gridx = 1;
			gbc_textFieldUsuario.gridy = 0;
			contentPanel.add(textFieldUsuario, gbc_textFieldUsuario);
			textFieldUsuario.setColumns(10);
		}
		{
			JLabel lblNewLabel = new JLabel("Contraseña:");
			GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
			gbc_lblNewLabel.anchor = GridBagConstraints.EAST;
			gbc_lblNewLabel.insets = new Insets(0, 5, 5, 5);
			gbc_lblNewLabel.gridx = 0;
			gbc_lblNewLabel.gridy = 1;
			contentPanel.add(lblNewLabel, gbc_lblNewLabel);
		}
		{
			textFieldPass = new JPasswordField();
			textFieldPass.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					textFieldPass.selectAll();
				}
			});
			GridBagConstraints gbc_textFieldPass = new GridBagConstraints();
			gbc_textFieldPass.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldPass.insets = new Insets(0, 0, 5, 5);
			gbc_textFieldPass.gridx = 1;
			gbc_textFieldPass.gridy = 1;
			contentPanel.add(textFieldPass, gbc_textFieldPass);
			textFieldPass.setColumns(10);
		}
		{
			checkRecordar = new JCheckBox("Recordar datos de usuario");
			checkRecordar.setSelected(true);
			GridBagConstraints gbc_checkRecordar = new GridBagConstraints();
			gbc_checkRecordar.fill = GridBagConstraints.HORIZONTAL;
			gbc_checkRecordar.gridx = 1;
			gbc_checkRecordar.gridy = 2;
			contentPanel.add(checkRecordar, gbc_checkRecordar);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Entrar");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						controlAcceso();
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// As the default button, Entrar is triggered by Enter pressed in either text
				// field.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Salir");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Salir only disposes the dialog; no current user is set and no other
						// window is opened.
						dispose();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}

		// Must run after both text fields exist, because it writes into them through the getters.
		cargarDatosGuardados();
	}

	/**
	 * Si existen datos guardados de una sesion anterior, recupera los
	 * datos de usuario y password
	 */
	private void cargarDatosGuardados() {
		// Expects either an empty list, meaning nothing is remembered, or a list with the name at
		// index 0 and the password at index 1. A one-element list would throw
		// IndexOutOfBoundsException at the second get.
		ArrayList<String> datos = ManagerUsuarioActual.obtenerDatosRecordados();
		if (datos.size() != 0) {
			getTextFieldUsuario().setText(datos.get(0));
			getTextFieldPass().setText(datos.get(1));
		}
	}

	/**
	 * Comprueba si el usuario y password introducidos corresponden
	 * con un usuario de la base de datos.
	 * - Si no es el caso o datos incorrectos muestra un
	 * cuadro de mensaje de error.
	 * - Si lo es, procede a guardar datos recordados si se ha
	 * seleccionado esa opcion (si no, los elimina) y abre la ventana
	 * principal estableciendo dicho usuario como usuario actual.
	 *
	 */
	private void controlAcceso() {
		String nombreUsuario = getTextFieldUsuario().getText();
		String pass = getTextFieldPass().getText();
		ManagerUsuarios mu = ManagerUsuarios.getInstance();
		// The name is checked first so that an unknown name and a wrong password get different
		// messages. Only a known name leads to fetching the Usuario, whose password is compared
		// with equals, so the match is exact and case-sensitive.
		if (mu.existeNombreUsuario(nombreUsuario)) {
			Usuario usuario = mu.obtenerUsuarioPorNombre(nombreUsuario);
			if (usuario.getPassword().equals(pass)) {
				// Remembered data is written or erased only after a successful match, so a failed
				// attempt leaves earlier remembered data untouched.
				if (getCheckRecordar().isSelected()) {
					ManagerUsuarioActual.guardarDatosRecordados(nombreUsuario, pass);
				} else {
					ManagerUsuarioActual.eliminarDatosRecordados();
				}
				// The current user is set before the main window is constructed, so anything that
				// window reads from ManagerUsuarioActual while being built already sees this user.
				ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
				mua.establecerUsuarioActual(usuario);
				EditorEstructuras window = new EditorEstructuras();
				window.getFrmEditorDeEstructuras().setVisible(true);
				// Disposal happens only after the main window is visible; both error branches keep
				// the dialog open with the typed values for another try.
				this.dispose();
			} else {
				JOptionPane.showMessageDialog(this, "La contraseña introducida es incorrecta.", "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(this, "El usuario introducido es incorrecto.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The setters below only replace the field reference; a component passed in is not added to
	 * the layout, and the old one stays on screen.
	 */
	public JTextField getTextFieldUsuario() {
		return textFieldUsuario;
	}

	public void setTextFieldUsuario(JTextField textFieldUsuario) {
		this.textFieldUsuario = textFieldUsuario;
	}

	public JTextField getTextFieldPass() {
		return textFieldPass;
	}

	public void setTextFieldPass(JTextField textFieldPass) {
		this.textFieldPass = textFieldPass;
	}

	public JCheckBox getCheckRecordar() {
		return checkRecordar;
	}

	public void setCheckRecordar(JCheckBox checkRecordar) {
		this.checkRecordar = checkRecordar;
	}
}
