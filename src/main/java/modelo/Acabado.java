package modelo;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Acabado con nombre: número de líneas tras las que se añade una línea de cierre.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "Acabado")
public class Acabado implements Cloneable {

	@XmlID
	private String id;
	@XmlAttribute(name = "Nombre")
	private String nombre;
	@XmlAttribute(name = "Valor")
	private int valor;

	public Acabado() {
		this.id = UUID.randomUUID().toString();
	}

	public Acabado(String nombre, int valor) {
		this.id = UUID.randomUUID().toString();
		this.nombre = nombre;
		this.valor = valor;
	}

	public int getValor() {
		return valor;
	}

	public void setValor(int valor) {
		this.valor = valor;
	}

	/**
	 * The copy keeps the source's id, as Aspecto.clone does.
	 */
	@Override
	public Object clone() {
		Acabado clonado = new Acabado(this.nombre, this.valor);
		clonado.id = this.id;
		return clonado;
	}
}
