/*
 * Swing dialog that collects a real name, a username, an email and a user type, then stores a new
 * Usuario through the ManagerUsuarios singleton. The caller must pass the parent GestionUsuarios
 * window to setPreviousWindow before any button or close event fires. Both the save path and the
 * cancel path re-enable that window, and saving also asks its controller to refresh its table. The
 * OK button, the Enter key and the window's close box all run cerrarVentana. Only Cancelar leaves
 * without saving, and the dialog stays open while validation fails.
 */
package vista;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import modelo.Usuario;

import utils.ManagerUsuarios;

public class NuevoUsuario extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField textFieldNombreReal;
	private JTextField textFieldNombreUsuario;
	private JTextField textFieldMail;
	/**
	 * Parent window, assigned only by setPreviousWindow and used without a null check, so it must
	 * be set before the dialog is shown.
	 */
	private GestionUsuarios view;
	private JComboBox comboBoxTipo;

	/**
	 * Create the dialog.
	 */
	public NuevoUsuario() {
		// The close box does not dispose the dialog by itself; the listener below sends it through
		// cerrarVentana instead. Closing therefore saves when the username is valid, and keeps the
		// dialog open when it is not.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cerrarVentana();
			}
		});
		setTitle("Nuevo usuario");
		setBounds(100, 100, 450, 238);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Two real columns, labels and then inputs. Column 1 has weight 1.0, so the text fields
		// and combo box take all extra width; the trailing MIN_VALUE entries are GridBagLayout's
		// filler slots.
		gbl_contentPanel.columnWidths = new int[]{0, 0, 0};
		gbl_contentPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gbl_contentPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_contentPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		contentPanel.setLayout(gbl_contentPanel);
		
		JLabel lblNombreReal = new JLabel("Nombre real: ");
		GridBagConstraints gbc_lblNombreReal = new GridBagConstraints();
		gbc_lblNombreReal.anchor = GridBagConstraints.EAST;
		gbc_lblNombreReal.insets = new Insets(5, 5, 5, 5);
		gbc_lblNombreReal.gridx = 0;
		gbc_lblNombreReal.gridy = 0;
		contentPanel.add(lblNombreReal, gbc_lblNombreReal);
		
		textFieldNombreReal = new JTextField();
		GridBagConstraints gbc_textFieldNombreReal = new GridBagConstraints();
		gbc_textFieldNombreReal.insets = new Insets(5, 5, 5, 5);
		gbc_textFieldNombreReal.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNombreReal.gridx = 1;
		gbc_textFieldNombreReal.gridy = 0;
		contentPanel.add(textFieldNombreReal, gbc_textFieldNombreReal);
		textFieldNombreReal.setColumns(10);
		
		JLabel lblNombeDeUsuario = new JLabel("Nombe de usuario: ");
		GridBagConstraints gbc_lblNombeDeUsuario = new GridBagConstraints();
		gbc_lblNombeDeUsuario.anchor = GridBagConstraints.EAST;
		gbc_lblNombeDeUsuario.insets = new Insets(5, 5, 5, 5);
		gbc_lblNombeDeUsuario.gridx = 0;
		gbc_lblNombeDeUsuario.gridy = 1;
		contentPanel.add(lblNombeDeUsuario, gbc_lblNombeDeUsuario);
		
		textFieldNombreUsuario = new JTextField();
		GridBagConstraints gbc_textFieldNombreUsuario = new GridBagConstraints();
		gbc_textFieldNombreUsuario.insets = new Insets(5, 5, 5, 5);
		gbc_textFieldNombreUsuario.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNombreUsuario.gridx = 1;
		gbc_textFieldNombreUsuario.gridy = 1;
		contentPanel.add(textFieldNombreUsuario, gbc_textFieldNombreUsuario);
		textFieldNombreUsuario.setColumns(10);
		
		JLabel lblCorreoElectrnico = new JLabel("Correo electrónico:");
		GridBagConstraints gbc_lblCorreoElectrnico = new GridBagConstraints();
		gbc_lblCorreoElectrnico.anchor = GridBagConstraints.EAST;
		gbc_lblCorreoElectrnico.insets = new Insets(5, 5, 5, 5);
		gbc_lblCorreoElectrnico.gridx = 0;
		gbc_lblCorreoElectrnico.gridy = 2;
		contentPanel.add(lblCorreoElectrnico, gbc_lblCorreoElectrnico);
		
		textFieldMail = new JTextField();
		GridBagConstraints gbc_textFieldMail = new GridBagConstraints();
		gbc_textFieldMail.insets = new Insets(5, 5, 5, 5);
		gbc_textFieldMail.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldMail.gridx = 1;
		gbc_textFieldMail.gridy = 2;
		contentPanel.add(textFieldMail, gbc_textFieldMail);
		textFieldMail.setColumns(10);
		
		JLabel lblTipo = new JLabel("Tipo:");
		GridBagConstraints gbc_lblTipo = new GridBagConstraints();
		gbc_lblTipo.anchor = GridBagConstraints.EAST;
		gbc_lblTipo.insets = new Insets(5, 5, 5, 5);
		gbc_lblTipo.gridx = 0;
		gbc_lblTipo.gridy = 3;
		contentPanel.add(lblTipo, gbc_lblTipo);
		
		// Order matters: cerrarVentana maps index 1 to type 1 and any other index to type 0.
		String[] opciones = {"NORMAL", "ADMINISTRADOR"};
		comboBoxTipo = new JComboBox(opciones);
		GridBagConstraints gbc_comboBoxTipo = new GridBagConstraints();
		gbc_comboBoxTipo.insets = new Insets(5, 5, 5, 5);
		gbc_comboBoxTipo.fill = GridBagConstraints.HORIZONTAL;
		gbc_comboBoxTipo.gridx = 1;
		gbc_comboBoxTipo.gridy = 3;
		contentPanel.add(comboBoxTipo, gbc_comboBoxTipo);
		
		JLabel lblInfo = new JLabel("Importante: no será posible modificar el nombre de usuario posteriormente.");
		GridBagConstraints gbc_lblInfo = new GridBagConstraints();
		gbc_lblInfo.anchor = GridBagConstraints.WEST;
		// Spans both columns so the warning is not squeezed into the label column.
		gbc_lblInfo.gridwidth = 2;
		gbc_lblInfo.insets = new Insets(5, 5, 5, 5);
		gbc_lblInfo.gridx = 0;
		gbc_lblInfo.gridy = 4;
		contentPanel.add(lblInfo, gbc_lblInfo);
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cerrarVentana();
				}
			});
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
			// Default button, so pressing Enter in any field runs the same save path as OK.
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton btnCancelar = new JButton("Cancelar");
			btnCancelar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Cancel skips validation and insertion and only hands control back to the
					// parent.
					view.setEnabled(true);
					dispose();
				}
			});
			buttonPane.add(btnCancelar);
		}
	}
	
	public void setPreviousWindow(GestionUsuarios view) {
		this.view = view;
	}
	
	public void cerrarVentana() {
		if(comprobarCampos()) {
			Usuario usuario = new Usuario();
			usuario.setCorreoElectronico(textFieldMail.getText());
			usuario.setNombreReal(textFieldNombreReal.getText());
			usuario.setNombreUsuario(textFieldNombreUsuario.getText());
			// The type comes from the selected index, not the text: "ADMINISTRADOR" (index 1)
			// gives 1. "NORMAL" (index 0) gives 0, and so does -1 when nothing is selected.
			switch(comboBoxTipo.getSelectedIndex()) {
			case 1:
				usuario.setTipo(1);
				break;
			default:
				usuario.setTipo(0);
			}
			
			ManagerUsuarios manager = ManagerUsuarios.getInstance();
			manager.insertarUsuario(usuario);
			
			// The dialog is disposed before the refresh, and the refresh runs after
			// insertarUsuario, so the parent's table can include the new row.
			view.setEnabled(true);
			dispose();
			this.view.getController().actualizarTabla();
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, which shows an error over the parent
	 * window and returns false. Only the username is checked; the real name and email may be
	 * empty. For " ana", the empty check passes and the existence check receives the untrimmed
	 * text; if no match is found, the space check rejects it.
	 */
	public boolean comprobarCampos() {
		ManagerUsuarios manager = ManagerUsuarios.getInstance();
		
		String nombreNuevo = textFieldNombreUsuario.getText();
		// Trimming makes a name of only blanks, such as "   ", count as empty.
		if(nombreNuevo.trim().equals("")) {
			JOptionPane.showMessageDialog(view, "El campo de nombre de usuario no puede estar vacío.", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if(manager.existeNombreUsuario(nombreNuevo)) {
			JOptionPane.showMessageDialog(view, "Ya existe un usuario con el mismo nombre de usuario.", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if(nombreNuevo.contains(" ")) {
			JOptionPane.showMessageDialog(view, "El nombre de usuario no debe tener espacios.", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		return true;
	}
}
