package modelo;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;

/**
 * Clase superior de ComponenteLinea y SelectorLinea: una línea de la tabla del editor. Cada
 * línea nace con su propio id; las copias lo sobrescriben con el del original.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class Linea {

	@XmlID
	private String id = UUID.randomUUID().toString();
	@XmlAttribute(name = "Anidamiento")
	private int anidamiento;
	@XmlAttribute(name = "Contenido")
	private String contenido;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getAnidamiento() {
		return anidamiento;
	}

	public void setAnidamiento(int anidamiento) {
		this.anidamiento = anidamiento;
	}

	public String getContenido() {
		return contenido;
	}

	public void setContenido(String contenido) {
		this.contenido = contenido;
	}
}
