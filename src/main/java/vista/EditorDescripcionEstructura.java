/*
 * Dialog whose text area edits the description of the structure open in the EditorEstructuras
 * window it is built from. The constructor takes the EditorDescripcionEstructuraController
 * singleton and sends both the window close and the OK button to its cerrarVentana. It forwards
 * every document change of the text area to cambiarDescripcion. Its last step calls inicializar
 * with that window's current structure and this dialog. getTextArea and getPreviousWindow give
 * access to the area and to the editor window.
 */
package vista;

import controlador.EditorDescripcionEstructuraController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Ventana para editar la descripción de la estructura abierta en el editor.
 */
public class EditorDescripcionEstructura extends JDialog
{
	private final JPanel contentPanel = new JPanel();
	private JTextArea textArea;
	private EditorEstructuras previousWindow;
	private EditorDescripcionEstructuraController controller;

	/**
	 * Create the dialog.
	 */
	public EditorDescripcionEstructura(EditorEstructuras view)
	{
		controller = EditorDescripcionEstructuraController.getInstance();
		// No default close operation is set, so JDialog's HIDE_ON_CLOSE still hides the dialog
		// after cerrarVentana runs.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent arg0) {
				controller.cerrarVentana();
			}
		});
		this.previousWindow = view;

		setBounds(100, 100, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		{
			textArea = new JTextArea();
			// Lines wrap at word boundaries, so the scroll pane never needs a horizontal bar.
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			// Every insertion and removal, typed or set by the controller, goes to the structure.
			textArea.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void changedUpdate(DocumentEvent e) {
					controller.cambiarDescripcion();
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					controller.cambiarDescripcion();
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					controller.cambiarDescripcion();
				}
			});
			contentPanel.add(new JScrollPane(textArea), BorderLayout.CENTER);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					controller.cerrarVentana();
				}
			});
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
		}
		// This runs only after textArea and its listener exist, so getTextArea already returns the
		// built area rather than null.
		controller.inicializar(view.getController().getVisualizacion().getEstructura(), this);
	}

	public JTextArea getTextArea()
	{
		return textArea;
	}

	public EditorEstructuras getPreviousWindow()
	{
		return previousWindow;
	}
}
