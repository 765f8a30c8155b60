/*
 * Defines a named display style holding a colour as a packed RGB int, a font name and a size, each
 * with its own generated id. With XmlAccessType.NONE, JAXB maps only the annotated fields, and the
 * XmlID lets other XML elements refer to an aspect by id. The clone copies every field, including
 * the id.
 */
package modelo;

import java.awt.Color;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Aspecto con nombre que define el color, la fuente y el tamaño con que se
 * muestra un elemento.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "Aspecto")
public class Aspecto implements Cloneable {

    @XmlID
    private String id;
    @XmlAttribute(name = "Nombre")
    private String nombre;
    @XmlAttribute(name = "Color")
    private int color;
    @XmlAttribute(name = "Fuente")
    private String fuente;
    @XmlAttribute(name = "Tamanyo")
    private int tamanyo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getFuente() {
        return fuente;
    }

    public void setFuente(String fuente) {
        this.fuente = fuente;
    }

    public int getTamanyo() {
        return tamanyo;
    }

    public void setTamanyo(int tamanyo) {
        this.tamanyo = tamanyo;
    }

    public Aspecto(String nombre) {
        this.id = UUID.randomUUID().toString();
        this.nombre = nombre;
        // getRGB() also packs the alpha channel, so opaque black is stored as 0xFF000000, which is
        // -16777216 as an int.
        this.color = Color.BLACK.getRGB();
        this.fuente = "Arial";
        this.tamanyo = 14;
    }

    public Aspecto() {
        super();
        // Only the id is set here, so nombre and fuente stay null and color and tamanyo stay 0
        // until they are set.
        this.id = UUID.randomUUID().toString();
    }

    @Override
    public Object clone() {
        // The copy is built through the named constructor without super.clone(), so no
        // CloneNotSupportedException can arise; copying the id last means original and clone share
        // one XmlID.
        Aspecto clonado = new Aspecto(this.nombre);
        clonado.setColor(this.getColor());
        clonado.setFuente(this.getFuente());
        clonado.setTamanyo(this.getTamanyo());
        clonado.setId(this.getId());
        return (clonado);
    }

}
