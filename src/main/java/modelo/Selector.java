/*
 * Groups the SelectorLinea lines, expressions and component ids of one selector that belongs to a
 * ComponenteCompuesta. Lines, expressions and component ids are written to XML as elements. The
 * owning ComponenteCompuesta is not written, so it is absent after loading. setAnidamiento keeps
 * every current line's indentation equal to the selector's.
 */
package modelo;

import java.util.ArrayList;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;

@XmlAccessorType(XmlAccessType.NONE)
public class Selector {

    @XmlID
    private String id;
    @XmlAttribute(name = "Anidamiento")
    private int anidamiento;
    @XmlElement(name = "Componentes")
    private ArrayList<String> componentesID;
    private ComponenteCompuesta ccSelector;
    @XmlElement(name = "Lineas")
    private ArrayList<SelectorLinea> lineas;
    @XmlElement(name = "Expresiones")
    private ArrayList<String> expresiones;

    /**
     * Starts with empty line and expression lists. componentesID stays null until it is set.
     */
    public Selector(ComponenteCompuesta ccSelector) {
        id = UUID.randomUUID().toString();
        this.ccSelector = ccSelector;
        lineas = new ArrayList<SelectorLinea>();
        expresiones = new ArrayList();
    }

    /**
     * Sets only an id, so lineas stays null here; setAnidamiento needs it to be non-null.
     */
    public Selector() {
        id = UUID.randomUUID().toString();
    }

    public ComponenteCompuesta getCcSelector() {
        return ccSelector;
    }

    public void setCcSelector(ComponenteCompuesta ccSelector) {
        this.ccSelector = ccSelector;
    }

    public ArrayList<SelectorLinea> getLineas() {
        return lineas;
    }

    public void setLineas(ArrayList<SelectorLinea> lineas) {
        this.lineas = lineas;
    }

    public int getAnidamiento() {
        return anidamiento;
    }

    /**
     * Pushes the new level down to every current line so that all of them render at the selector's
     * depth. Lines added later keep whatever level they were built with.
     */
    public void setAnidamiento(int anidamiento) {
        this.anidamiento = anidamiento;
        for (int i = 0; i < lineas.size(); i++) {
            lineas.get(i).setAnidamiento(anidamiento);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<String> getExpresiones() {
        return expresiones;
    }

    public void setExpresiones(ArrayList<String> expresiones) {
        this.expresiones = expresiones;
    }

    public ArrayList<String> getComponentesID() {
        return componentesID;
    }

    public void setComponentesID(ArrayList<String> componentesID) {
        this.componentesID = componentesID;
    }
}
