package modelo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Valor de una propiedad en un componente. El componente no se escribe en XML;
 * recuperarReferencias lo vuelve a enlazar tras la carga.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class PropiedadLinea implements Cloneable {

	@XmlAttribute(name = "Nombre")
	private String nombre;
	// Never null: validar and the editor table read it as a string.
	@XmlAttribute(name = "Valor")
	private String valor = "";
	private Componente componente;

	public PropiedadLinea() {
	}

	public PropiedadLinea(String nombre) {
		this.nombre = nombre;
	}

	public String getNombre() {
		return nombre;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public void setComponente(Componente componente) {
		this.componente = componente;
	}

	/**
	 * The copy has the same name and value and no component.
	 */
	@Override
	public Object clone() {
		PropiedadLinea clonada = new PropiedadLinea(nombre);
		clonada.setValor(valor);
		return clonada;
	}
}
