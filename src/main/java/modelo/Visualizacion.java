package modelo;

/**
 * Lo que muestra la tabla del editor: una estructura vista con una presentación.
 */
public class Visualizacion {

	private Estructura estructura = null;
	private Presentacion presentacion;

	public Estructura getEstructura() {
		return estructura;
	}

	public void setEstructura(Estructura estructura) {
		this.estructura = estructura;
	}

	public Presentacion getPresentacion() {
		return presentacion;
	}

	public void setPresentacion(Presentacion presentacion) {
		this.presentacion = presentacion;
	}

	public String getNombre() {
		return estructura.getNombre();
	}
}
