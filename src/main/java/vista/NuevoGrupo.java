/*
 * Dialog that asks for a name and a description and adds a new group through ManagerGrupos. Its
 * EditorGrupos window is given with setView after construction and is used on both ways out.
 * cancelar, reached from the close box and Cancelar, re-enables that window and disposes.
 * cerrarVentana, reached from OK or Enter, runs comprobarCampos first; only on success does it
 * create the group, re-enable the window, dispose and refresh that window's table. setView must
 * therefore run before the user can leave the dialog.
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
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import modelo.Grupo;

import utils.ManagerGrupos;

public class NuevoGrupo extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField textFieldNombre;
	private JTextField textFieldDescripcion;
	/**
	 * Window to re-enable on exit, whose controller refreshes its table; null until setView.
	 */
	private EditorGrupos view;

	/**
	 * Create the dialog.
	 */
	public NuevoGrupo() {
		// Closing with the window button cancels, like the "Cancelar" button.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancelar();
			}
		});
		setTitle("Nuevo grupo");
		setBounds(100, 100, 450, 150);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// There are two real columns, and the third entry gives an empty trailing column a minimal
		// weight. Column 1 weighs 1.0, so the text fields take all the extra width while the
		// labels keep their preferred size.
		gbl_contentPanel.columnWidths = new int[]{0, 0, 0};
		gbl_contentPanel.rowHeights = new int[]{0, 0, 0};
		gbl_contentPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		// Both real rows weigh 0 and the empty third row weighs Double.MIN_VALUE, so any extra
		// height goes below the fields and they stay at the top.
		gbl_contentPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		contentPanel.setLayout(gbl_contentPanel);
		
		JLabel lblNombre = new JLabel("Nombre:");
		GridBagConstraints gbc_lblNombre = new GridBagConstraints();
		gbc_lblNombre.anchor = GridBagConstraints.EAST;
		gbc_lblNombre.insets = new Insets(5, 5, 5, 5);
		gbc_lblNombre.gridx = 0;
		gbc_lblNombre.gridy = 0;
		contentPanel.add(lblNombre, gbc_lblNombre);
		
		textFieldNombre = new JTextField();
		GridBagConstraints gbc_textFieldNombre = new GridBagConstraints();
		gbc_textFieldNombre.insets = new Insets(5, 5, 5, 5);
		gbc_textFieldNombre.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNombre.gridx = 1;
		gbc_textFieldNombre.gridy = 0;
		contentPanel.add(textFieldNombre, gbc_textFieldNombre);
		textFieldNombre.setColumns(10);
		
		JLabel lblDescripcion = new JLabel("Descripción:");
		GridBagConstraints gbc_lblDescripcion = new GridBagConstraints();
		gbc_lblDescripcion.anchor = GridBagConstraints.EAST;
		gbc_lblDescripcion.insets = new Insets(5, 5, 5, 5);
		gbc_lblDescripcion.gridx = 0;
		gbc_lblDescripcion.gridy = 1;
		contentPanel.add(lblDescripcion, gbc_lblDescripcion);
		
		textFieldDescripcion = new JTextField();
		GridBagConstraints gbc_textFieldDescripcion = new GridBagConstraints();
		gbc_textFieldDescripcion.insets = new Insets(5, 5, 5, 5);
		gbc_textFieldDescripcion.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldDescripcion.gridx = 1;
		gbc_textFieldDescripcion.gridy = 1;
		contentPanel.add(textFieldDescripcion, gbc_textFieldDescripcion);
		textFieldDescripcion.setColumns(10);
		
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
			// Enter in either text field presses OK, so it also runs cerrarVentana.
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton btnCancelar = new JButton("Cancelar");
			btnCancelar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cancelar();
				}
			});
			buttonPane.add(btnCancelar);
		}
	}
	
	/**
	 * Called after the dialog is shown; every exit path re-enables this window.
	 */
	public void setView(EditorGrupos view) {
		this.view = view;
	}
	
	private void cancelar() {
		view.setEnabled(true);
		dispose();
	}
	
	/**
	 * Creates the group and closes only when comprobarCampos passes; the groups are written to
	 * disk when the groups window closes.
	 */
	public void cerrarVentana() {
		if(comprobarCampos()) {
			ManagerGrupos manager = ManagerGrupos.getInstance();
			// The group comes from nuevoGrupo and reaches the manager's list only through
			// insertarGrupo, after its name and description are set.
			Grupo grupo = manager.nuevoGrupo();
			grupo.setNombre(textFieldNombre.getText());
			grupo.setDescripcion(textFieldDescripcion.getText());
			manager.insertarGrupo(grupo);
			
			view.setEnabled(true);
			dispose();
			// The refresh runs after insertarGrupo, so the refreshed table can include the new
			// group.
			this.view.getController().actualizarTabla();
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, showing one error dialog.
	 */
	public boolean comprobarCampos() {
		// The text is checked and stored as typed, and only the emptiness test trims it. For
		// example, " Ventas" reaches existeNombreGrupo and setNombre with its leading space.
		String nombreNuevo = textFieldNombre.getText();
		if(nombreNuevo.trim().equals("")) {
			JOptionPane.showMessageDialog(view, "El campo de nombre de grupo no puede estar vacío.", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if(ManagerGrupos.getInstance().existeNombreGrupo(nombreNuevo)) {
			JOptionPane.showMessageDialog(view, "Ya existe un grupo con el mismo nombre.", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
