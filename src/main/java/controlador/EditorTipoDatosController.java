/*
 * Backs the dialog that edits a property's data type. inicializar stores the view and property,
 * copies the length limits into strings, and fills the fields and status bar. The view passes
 * typed lengths back through the setters. cerrarVentana validates them when the type is
 * alphanumeric, writes them back, regenerates the type's expression and closes the dialog.
 */
package controlador;

import javax.swing.JOptionPane;

import modelo.Propiedad;
import modelo.TipoDatos;

import vista.EditorTipoDatos;

public class EditorTipoDatosController {
	private EditorTipoDatos view;
	private Propiedad propiedad;
	private String valorLongitudMaxima;
	private String valorLongitudMinima;
	
	private static EditorTipoDatosController INSTANCE = null;
	
	private static synchronized void createInstance(){
		if(INSTANCE==null){
			INSTANCE = new EditorTipoDatosController();
		}
	}
	
	/**
	 * Always enters the synchronized createInstance, which creates the single instance on first
	 * use.
	 */
	public static EditorTipoDatosController getInstance(){
		createInstance();
		return INSTANCE;
	}
	
	private EditorTipoDatosController(){}
	
	/**
	 * Each type flag is checked separately, so if several were set, the later check (binario last)
	 * decides the selected button and which fields are enabled. The checkboxes are only ever
	 * ticked here, never cleared.
	 */
	public void actualizarCampos() {
		TipoDatos td = propiedad.getTipoDatos();
		
		if(td.isAlfanumerico()) {
			view.getRdbtnAlfanumrico().setSelected(true);
			view.getTextFieldLongMax().setEnabled(true);
			view.getTextFieldLongMin().setEnabled(true);
			view.getChckbxNoNegativo().setEnabled(false);
		}
		if(td.isNumerico()) {
			view.getRdbtnNumrico().setSelected(true);
			view.getTextFieldLongMax().setEnabled(false);
			view.getTextFieldLongMin().setEnabled(false);
			view.getChckbxNoNegativo().setEnabled(true);
		}
		if(td.isRango()) {
			view.getRdbtnRango().setSelected(true);
			view.getTextFieldLongMax().setEnabled(false);
			view.getTextFieldLongMin().setEnabled(false);
			view.getChckbxNoNegativo().setEnabled(false);
		}
		if(td.isBinario()) {
			view.getRdbtnBinariosino().setSelected(true);
			view.getTextFieldLongMax().setEnabled(false);
			view.getTextFieldLongMin().setEnabled(false);
			view.getChckbxNoNegativo().setEnabled(false);
		}	
		if(!td.isNulo()){
			view.getChckbxNoNulo().setSelected(true);
		}
		if(td.isNoNegativo()){
			view.getChckbxNoNegativo().setSelected(true);
		}
		
		view.getTextFieldLongMax().setText(valorLongitudMaxima);
		view.getTextFieldLongMin().setText(valorLongitudMinima);
	}
	

	public void cerrarVentana() {
		if(view.getRdbtnAlfanumrico().isSelected()){
			try{
				int longitudMaxima = Integer.parseInt(valorLongitudMaxima);
				int longitudMinima = Integer.parseInt(valorLongitudMinima);
				
				// Negative or inverted limits are turned into NumberFormatException so they share
				// the dialog shown for unparsable text. For example, max 10 with min 12 fails, and
				// so does an empty field.
				if(longitudMaxima<0 || longitudMinima<0 || longitudMinima>longitudMaxima) throw new NumberFormatException();
				
				propiedad.getTipoDatos().setLongMax(longitudMaxima);
				propiedad.getTipoDatos().setLongMin(longitudMinima);
				propiedad.getTipoDatos().generarExpresion();
				view.getPreviousWindow().setEnabled(true);
				view.dispose();
			} catch(NumberFormatException e){
				// On error nothing is written and the dialog stays open, so the user can correct
				// the fields.
				JOptionPane.showMessageDialog(view, "Valores de campos longitud inválidos. \n" +
						"Los valores han de ser enteros mayores o iguales que 0. \n" +
						"Además, la longitud máxima ha de ser mayor o igual a la longitud mínima",
						"Error de formato", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			// Non-alphanumeric types skip length parsing and keep their stored limits.
			propiedad.getTipoDatos().generarExpresion();
			view.getPreviousWindow().setEnabled(true);
			view.dispose();
		}
	}

	
	public Propiedad getPropiedad() {
		return propiedad;
	}

	public String getValorLongitudMaxima() {
		return valorLongitudMaxima;
	}

	public String getValorLongitudMinima() {
		return valorLongitudMinima;
	}

	public EditorTipoDatos getView() {
		return view;
	}

	public void inicializar(EditorTipoDatos editorTipoDatos,
			Propiedad propiedadSeleccionada) {
		view = editorTipoDatos;
		propiedad = propiedadSeleccionada;
		// Limits are held as text, e.g. 0 becomes "0". They must be set before actualizarCampos
		// copies them into the fields.
		valorLongitudMaxima = propiedad.getTipoDatos().getLongMax() + "";
		valorLongitudMinima = propiedad.getTipoDatos().getLongMin() + "";
		
		actualizarCampos();
		actualizarBarraEstado();
	}	
	
	public void setPropiedad(Propiedad propiedad) {
		this.propiedad = propiedad;
	}

	public void setValorLongitudMaxima(String valorLongitudMaxima) {
		this.valorLongitudMaxima = valorLongitudMaxima;
	}

	public void setValorLongitudMinima(String valorLongitudMinima) {
		this.valorLongitudMinima = valorLongitudMinima;
	}

	public void setView(EditorTipoDatos view) {
		this.view = view;
	}

	private void actualizarBarraEstado() {
		// Status bar shows the property's presentation name and the property name.
		view.getLblPresentacion().setText("Presentación: " + propiedad.getPresentacion().getNombre());
		view.getLblPropiedad().setText("Propiedad: " + propiedad.getNombre());
	}

}
