/*
 * Represents one rendered line of a selector: inherited content and indentation plus four flags
 * for the opening marker, the brackets and a trailing comma. The flags go to XML as attributes,
 * while the owning Selector does not. toString assembles the text, and clone copies every field
 * into a new line built through the two-argument constructor.
 */
package modelo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.NONE)
public class SelectorLinea extends Linea implements Cloneable {

    @XmlAttribute(name = "InicioSelector")
    private Boolean inicioSelector;
    @XmlAttribute(name = "ParentesisInicio")
    private Boolean parentesisInicio;
    @XmlAttribute(name = "ParentesisFin")
    private Boolean parentesisFin;
    @XmlAttribute(name = "Coma")
    private Boolean coma;
    private Selector selector;

    /**
     * Flags stay null here, and toString unboxes them, so they must be set before the line is
     * rendered.
     */
    public SelectorLinea() {
    }

    /**
     * clear runs last, so all four flags start false whatever happened before.
     */
    public SelectorLinea(Selector selector, int anidamiento) {

        this.selector = selector;
        this.setAnidamiento(anidamiento);
        this.setContenido("");
        clear();
    }

    private void clear() {
        inicioSelector = false;
        parentesisInicio = false;
        parentesisFin = false;
        coma = false;
    }

    public Boolean getInicioSelector() {
        return inicioSelector;
    }

    public void setInicioSelector(Boolean inicioSelector) {
        this.inicioSelector = inicioSelector;
    }

    public Boolean getParentesisInicio() {
        return parentesisInicio;
    }

    public void setParentesisInicio(Boolean parentesisInicio) {
        this.parentesisInicio = parentesisInicio;
    }

    public Boolean getParentesisFin() {
        return parentesisFin;
    }

    public void setParentesisFin(Boolean parentesisFin) {
        this.parentesisFin = parentesisFin;
    }

    public Boolean getComa() {
        return coma;
    }

    public void setComa(Boolean coma) {
        this.coma = coma;
    }

    public Selector getSelector() {
        return selector;
    }

    public void setSelector(Selector selector) {
        this.selector = selector;
    }

    /**
     * Each indentation level adds five spaces, and the content is appended whether or not it is
     * empty. For example, level 0 with all four flags true and content a gives "$SEL = ( a ) ,".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getAnidamiento(); i++) {
            sb.append("     ");

        }
        if (getInicioSelector()) {
            sb.append("$SEL =");
        }
        if (getParentesisInicio()) {
            sb.append(" ( ");
        }
        sb.append(getContenido());
        if (getParentesisFin()) {
            sb.append(" ) ");
        }
        if (getComa()) {
            sb.append(",");
        }
        return sb.toString();
    }

    /**
     * The copy shares this line's Selector reference and keeps its id. Because the method is
     * protected, only classes in this package or subclasses can call it.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        SelectorLinea lineaClonada = new SelectorLinea(this.getSelector(), this.getAnidamiento());
        lineaClonada.setId(this.getId());
        lineaClonada.setComa(this.getComa());
        lineaClonada.setContenido(this.getContenido());
        lineaClonada.setInicioSelector(this.getInicioSelector());
        lineaClonada.setParentesisFin(this.getParentesisFin());
        lineaClonada.setParentesisInicio(this.getParentesisInicio());
        return lineaClonada;
    }
}
