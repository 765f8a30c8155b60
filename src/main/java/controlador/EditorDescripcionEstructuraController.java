/*
 * Edits the description of one structure in a dialog. inicializar loads the text and title, and it
 * makes the text read-only when the owning area is found and the current user's level there is
 * LECTURA. cambiarDescripcion copies the text back into the structure, and cerrarVentana
 * re-enables the structure editor and disposes of the dialog.
 */
package controlador;

import modelo.Area;
import modelo.Estructura;

import utils.ManagerAreas;
import utils.ManagerUsuarioActual;

import vista.EditorDescripcionEstructura;

public class EditorDescripcionEstructuraController {

	private static EditorDescripcionEstructuraController INSTANCE = null;

	private Estructura estructura;

	private EditorDescripcionEstructura view;
	
	private EditorDescripcionEstructuraController() {
	}
	
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EditorDescripcionEstructuraController();
		}
	}

	public static EditorDescripcionEstructuraController getInstance() {

		createInstance();

		return INSTANCE;
	}
	
	
	/**
	 * A null description is shown as empty text.
	 */
	public void inicializar(Estructura estructura, EditorDescripcionEstructura ede) {
		this.estructura = estructura;
		this.view = ede;
		if(estructura.getDescripcion() != null)
			this.view.getTextArea().setText(estructura.getDescripcion());
		else
			this.view.getTextArea().setText("");
		view.setTitle("Descripci\u00F3n de " + estructura.getNombre());
		ManagerAreas ma = ManagerAreas.getInstance();
		ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
		Area area = ma.obtenerAreaPorID(estructura.getIdArea());
		if(area != null) {
			// LECTURA is read-only. If the owning area cannot be found, no level is checked
			// and the text stays editable.
			int permiso = mua.calcularNivelAcceso(area);
			// Solo lectura: la descripción no se puede editar
			if(permiso == Area.LECTURA){
				view.getTextArea().setEditable(false);
			}
		}
		
	}
	
	public void cambiarDescripcion(){
		estructura.setDescripcion(view.getTextArea().getText());
	}
	
	/**
	 * Re-enables the structure editor frame behind the dialog, then disposes of the dialog; the
	 * text is not copied here, only in cambiarDescripcion.
	 */
	public void cerrarVentana(){
		view.getPreviousWindow().getFrmEditorDeEstructuras().setEnabled(true);
		view.dispose();
	}
	
	
	
}
