/*
 * Dialog that lets the signed-in user change their password. Three password fields carry document
 * listeners that enable OK only while all three hold text, and OK runs cambiarContraseña. That
 * method checks the current password against the user from ManagerUsuarioActual and requires both
 * new entries to match. It then saves through ManagerUsuarios and rolls the in-memory change back
 * if saving fails. Every exit from the dialog goes through cerrarVentana, which re-enables the
 * structure editor's frame before disposing.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import modelo.Usuario;

import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;

public class CambiarPassword extends JDialog 
{
	private final JPanel contentPanel = new JPanel();
	private JTextField textFieldActual;
	private JTextField textFieldNueva1;
	private JTextField textFieldNueva2;
	private JButton okButton;
	/**
	 * Editor window whose frame is re-enabled when this dialog closes; it must be non-null by
	 * then.
	 */
	private EditorEstructuras previousWindow;

	/**
	 * Create the dialog.
	 */
	public CambiarPassword(EditorEstructuras view) 
	{
		// Closing with the window's X button takes the same exit path as Cancel, so the editor
		// frame is not left disabled.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent arg0) {
				cerrarVentana();
			}
		});
		this.setPreviousWindow(view);
		
		setTitle("Cambiar contrase\u00F1a");
		setBounds(100, 100, 350, 149);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Column 1 has weight 1.0, so the password fields absorb any extra width while the labels
		// in column 0 keep their preferred size.
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		gbl_contentPanel.columnWidths = new int[]{0, 0, 0};
		gbl_contentPanel.rowHeights = new int[]{0, 0, 0, 0};
		gbl_contentPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_contentPanel.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblConstraseaActual = new JLabel("Constrase\u00F1a actual:");
			GridBagConstraints gbc_lblConstraseaActual = new GridBagConstraints();
			gbc_lblConstraseaActual.anchor = GridBagConstraints.EAST;
			gbc_lblConstraseaActual.insets = new Insets(5, 5, 5, 5);
			gbc_lblConstraseaActual.gridx = 0;
			gbc_lblConstraseaActual.gridy = 0;
			contentPanel.add(lblConstraseaActual, gbc_lblConstraseaActual);
		}
		{
			// A JPasswordField is stored in a JTextField-typed field; getText still returns its
			// contents as a String.
			textFieldActual = new JPasswordField();
			GridBagConstraints gbc_textFieldActual = new GridBagConstraints();
			gbc_textFieldActual.insets = new Insets(5, 0, 5, 5);
			gbc_textFieldActual.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldActual.gridx = 1;
			gbc_textFieldActual.gridy = 0;
			contentPanel.add(textFieldActual, gbc_textFieldActual);
			textFieldActual.setColumns(10);
			// Each of the three listeners applies the same rule: OK is enabled only when none of
			// the three fields is empty. Typing a character into the last empty field enables it,
			// and deleting the last character of any field disables it again.
			textFieldActual.getDocument().addDocumentListener(new DocumentListener() {
				
				@Override
				public void changedUpdate(DocumentEvent e) {
					// changedUpdate reports attribute changes and rarely fires for plain
					// documents; insertUpdate and removeUpdate carry the typing.
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
				
				@Override
				public void removeUpdate(DocumentEvent e) {
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
				
				@Override
				public void insertUpdate(DocumentEvent e) {
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
			});
		}
		{
			JLabel lblNuevaContrasea = new JLabel("Nueva contrase\u00F1a:");
			GridBagConstraints gbc_lblNuevaContrasea = new GridBagConstraints();
			gbc_lblNuevaContrasea.anchor = GridBagConstraints.EAST;
			gbc_lblNuevaContrasea.insets = new Insets(0, 5, 5, 5);
			gbc_lblNuevaContrasea.gridx = 0;
			gbc_lblNuevaContrasea.gridy = 1;
			contentPanel.add(lblNuevaContrasea, gbc_lblNuevaContrasea);
		}
		{
			textFieldNueva1 = new JPasswordField();
			// Set before the listener is attached, so it triggers no enable check.
			textFieldNueva1.setText("");
			GridBagConstraints gbc_textFieldNueva1 = new GridBagConstraints();
			gbc_textFieldNueva1.insets = new Insets(0, 0, 5, 5);
			gbc_textFieldNueva1.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldNueva1.gridx = 1;
			gbc_textFieldNueva1.gridy = 1;
			contentPanel.add(textFieldNueva1, gbc_textFieldNueva1);
			textFieldNueva1.setColumns(10);
			// Same rule as the current-password field, so order of filling does not matter.
			textFieldNueva1.getDocument().addDocumentListener(new DocumentListener() {
				
				@Override
				public void changedUpdate(DocumentEvent e) {
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
				
				@Override
				public void removeUpdate(DocumentEvent e) {
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
				
				@Override
				public void insertUpdate(DocumentEvent e) {
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
			});
		}
		{
			JLabel lblRepetirNuevaContrasea = new JLabel("Repetir nueva contrase\u00F1a:");
			GridBagConstraints gbc_lblRepetirNuevaContrasea = new GridBagConstraints();
			gbc_lblRepetirNuevaContrasea.anchor = GridBagConstraints.EAST;
			gbc_lblRepetirNuevaContrasea.insets = new Insets(0, 5, 5, 5);
			gbc_lblRepetirNuevaContrasea.gridx = 0;
			gbc_lblRepetirNuevaContrasea.gridy = 2;
			contentPanel.add(lblRepetirNuevaContrasea, gbc_lblRepetirNuevaContrasea);
		}
		{
			textFieldNueva2 = new JPasswordField();
			textFieldNueva2.setText("");
			GridBagConstraints gbc_textFieldNueva2 = new GridBagConstraints();
			gbc_textFieldNueva2.insets = new Insets(0, 0, 5, 5);
			gbc_textFieldNueva2.fill = GridBagConstraints.HORIZONTAL;
			gbc_textFieldNueva2.gridx = 1;
			gbc_textFieldNueva2.gridy = 2;
			contentPanel.add(textFieldNueva2, gbc_textFieldNueva2);
			textFieldNueva2.setColumns(10);
			// Third copy of the rule; a change to the enabling condition must be made in all nine
			// handlers.
			textFieldNueva2.getDocument().addDocumentListener(new DocumentListener() {
				
				@Override
				public void changedUpdate(DocumentEvent e) {
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
				
				@Override
				public void removeUpdate(DocumentEvent e) {
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
				
				@Override
				public void insertUpdate(DocumentEvent e) {
					if(textFieldActual.getText().length()>0 && textFieldNueva1.getText().length()>0 && textFieldNueva2.getText().length()>0)
					{
						okButton.setEnabled(true);
					}
					else
					{
						okButton.setEnabled(false);
					}
				}
			});
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				okButton = new JButton("OK");
				// Starts disabled because all three fields are empty when the dialog opens.
				okButton.setEnabled(false);
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cambiarContraseña();
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Enter activates OK, but only while the listeners have it enabled.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						// Cancel discards the typed values and changes nothing on the user.
						cerrarVentana();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}

	public JTextField getTextFieldActual() {
		return textFieldActual;
	}

	/**
	 * Replacing a field does not place the new one in the layout or attach a listener. The
	 * listeners and cambiarContraseña read whichever object the field holds at that moment.
	 */
	public void setTextFieldActual(JTextField textFieldActual) {
		this.textFieldActual = textFieldActual;
	}

	public JTextField getTextFieldNueva1() {
		return textFieldNueva1;
	}

	public void setTextFieldNueva1(JTextField textFieldNueva) {
		this.textFieldNueva1 = textFieldNueva;
	}

	public JTextField getTextFieldNueva2() {
		return textFieldNueva2;
	}

	public void setTextFieldNueva2(JTextField textFieldRepetirNueva) {
		this.textFieldNueva2 = textFieldRepetirNueva;
	}
	
	/**
	 * Checks run in order: current password, then new-password match, then save. Each failure
	 * shows an error and keeps the dialog open so the user can retry. Only a successful save
	 * closes it.
	 */
	private void cambiarContraseña()
	{
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		Usuario usuario = mua.obtenerUsuarioActual();
		
		String passAntigua = this.getTextFieldActual().getText();
		String passNueva1 = this.getTextFieldNueva1().getText();
		String passNueva2 = this.getTextFieldNueva2().getText();
		
		// Plain string equality against the stored password. For example, stored "abc" with "abc"
		// typed passes, and "ABC" fails.
		if(usuario.getPassword().equals(passAntigua))
		{
			if(passNueva1.equals(passNueva2))
			{
				// The new password is set before saving because guardarUsuarios persists the users
				// as they are held in memory.
				usuario.setPassword(passNueva1);
				ManagerUsuarios ma = ManagerUsuarios.getInstance();
				// guardarUsuarios reports success as a boolean; on false no message is shown here
				// and the dialog stays open.
				if(ma.guardarUsuarios())
				{
					JOptionPane.showMessageDialog(this, "La contraseña ha sido cambiada.",
							"Cambio de contraseña", JOptionPane.INFORMATION_MESSAGE);
					this.cerrarVentana();
				}
				else	//no se ha podido guardar: se mantiene la contraseña anterior
				{
					// Restores the old value so the in-memory user matches what was last saved.
					usuario.setPassword(passAntigua);
				}
			}
			
			else	//passNueva1 y passNueva2 son diferentes
			{
				JOptionPane.showMessageDialog(this, "Los campos de contraseña nueva no coinciden.",
						"Error", JOptionPane.ERROR_MESSAGE);	
			}
		}
		else
		{	
			JOptionPane.showMessageDialog(this, "La contraseña introducida es incorrecta.",
					"Error", JOptionPane.ERROR_MESSAGE);
		}	
	}

	
	public EditorEstructuras getPreviousWindow() 
	{
		return previousWindow;
	}

	public void setPreviousWindow(EditorEstructuras previousWindow) 
	{
		this.previousWindow = previousWindow;
	}
	
	/**
	 * Shared exit path for OK success, Cancel and window close. It re-enables the editor frame
	 * first so control returns to it, then releases the dialog.
	 */
	private void cerrarVentana()
	{
		this.getPreviousWindow().getFrmEditorDeEstructuras().setEnabled(true);
		this.dispose();
	}

}
