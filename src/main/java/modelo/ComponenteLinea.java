/*
 * Represents one rendered line of a component as a set of Boolean marker flags, plus the
 * indentation, content and id inherited from Linea. The flags are written as XML attributes. The
 * owning Componente is not written, because the class maps only annotated fields, so a line read
 * from XML has no component until setComponente runs. toString turns indentation and flags into
 * text, with opening markers before the content and closing or separator markers after it. clone
 * rebuilds a line through the two-argument constructor and then copies every flag across.
 */
package modelo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.NONE)
public class ComponenteLinea extends Linea implements Cloneable {
    
    @XmlAttribute(name = "AgregacionInicial")
    private Boolean agrInicial;
    @XmlAttribute(name = "AgregacionIntermedio")
    private Boolean agrIntermedio;
    @XmlAttribute(name = "AgregacionFinal")
    private Boolean agrFinal;
    @XmlAttribute(name = "EspecializacionInicial")
    private Boolean espInicial;
    @XmlAttribute(name = "EspecializacionInteredio")
    private Boolean espIntermedio;
    @XmlAttribute(name = "EspecializacionFinal")
    private Boolean espFinal;
    @XmlAttribute(name = "IteracionInicial")
    private Boolean iterInicial;
    @XmlAttribute(name = "IteracionFinal")
    private Boolean iterFinal;
    @XmlAttribute(name = "IgualFinal")
    private Boolean igualFinal;
    @XmlAttribute(name = "OpcionalInicial")
    private Boolean opcInicial;
    @XmlAttribute(name = "OpcionalFinal")
    private Boolean opcFinal;
    @XmlAttribute(name = "Editable")
    private Boolean editable;
    
    /**
     * Kept only in memory. clone passes this same reference to the copy, so the original and the
     * clone point at one Componente.
     */
    private Componente componente;

    /**
     * clear runs first so that every flag starts non-null, with editable true and all others
     * false. Indentation and an empty content are set after that.
     */
    public ComponenteLinea(Componente componente, int anidamiento) {
        this.clear();
        this.componente = componente;
        this.setAnidamiento(anidamiento);
        this.setContenido("");
    }

    /**
     * Leaves every flag null. toString unboxes the flags, so they must be filled by clear, the
     * setters or XML attributes before it is called.
     */
    public ComponenteLinea() {
    }

    public void clear() {
        agrInicial = false;
        agrIntermedio = false;
        agrFinal = false;
        espInicial = false;
        espIntermedio = false;
        espFinal = false;
        iterInicial = false;
        iterFinal = false;
        igualFinal = false;
        // editable is the only flag that resets to true.
        editable = true;
        opcFinal = false;
        opcInicial = false;
    }

    public Boolean getAgrInicial() {
        return agrInicial;
    }

    public void setAgrInicial(Boolean agrInicial) {
        this.agrInicial = agrInicial;
    }

    public Boolean getAgrIntermedio() {
        return agrIntermedio;
    }

    public void setAgrIntermedio(Boolean agrIntermedio) {
        this.agrIntermedio = agrIntermedio;
    }

    public Boolean getAgrFinal() {
        return agrFinal;
    }

    public void setAgrFinal(Boolean agrFinal) {
        this.agrFinal = agrFinal;
    }

    public Boolean getEspInicial() {
        return espInicial;
    }

    public void setEspInicial(Boolean espInicial) {
        this.espInicial = espInicial;
    }

    public Boolean getEspIntermedio() {
        return espIntermedio;
    }

    public void setEspIntermedio(Boolean espIntermedio) {
        this.espIntermedio = espIntermedio;
    }

    public Boolean getEspFinal() {
        return espFinal;
    }

    public void setEspFinal(Boolean espFinal) {
        this.espFinal = espFinal;
    }

    public Boolean getIterInicial() {
        return iterInicial;
    }

    public void setIterInicial(Boolean iterInicial) {
        this.iterInicial = iterInicial;
    }

    public Boolean getIterFinal() {
        return iterFinal;
    }

    public void setIterFinal(Boolean iterFinal) {
        this.iterFinal = iterFinal;
    }

    public Boolean getIgualFinal() {
        return igualFinal;
    }

    public void setIgualFinal(Boolean igualFinal) {
        this.igualFinal = igualFinal;
    }

   public Boolean getEditable() {
       return editable;
   }

   public void setEditable(Boolean editable) {
       this.editable = editable;
   }

    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }

    public Boolean getOpcInicial() {
        return opcInicial;
    }

    public void setOpcInicial(Boolean opcInicial) {
        this.opcInicial = opcInicial;
    }

    public Boolean getOpcFinal() {
        return opcFinal;
    }

    public void setOpcFinal(Boolean opcFinal) {
        this.opcFinal = opcFinal;
    }
    
    

    /**
     * Each indentation level adds five spaces. Opening markers come in a fixed order before the
     * content, closing markers follow it, and + and | come last. For example, indentation 1 with
     * opcInicial, content x and opcFinal yields five spaces, then " [ ", " x " and " ] ". Both
     * opcInicial and espInicial emit the same bracket text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getAnidamiento(); i++) {
            sb.append("     ");
        }
        if (opcInicial)
            sb.append(" [ ");
        if (iterInicial)
            sb.append(" { ");
        if (agrInicial)
            sb.append(" <");
        if (espInicial)
            sb.append(" [ ");
        // Empty content adds nothing, so the markers on either side sit directly next to each
        // other.
        if (this.getContenido().length() > 0)
            sb.append(" " + this.getContenido() + " ");
        if (agrFinal)
            sb.append(" >");
        if (espFinal)
            sb.append(" ] ");
        if (iterFinal)
            sb.append(" } ");
        if (igualFinal)
            sb.append(" = ");
        if (opcFinal)
            sb.append(" ] ");
        if (agrIntermedio)
            sb.append(" + ");
        if (espIntermedio)
            sb.append(" | ");
        
        return sb.toString();
    }

    /**
     * Starts from a fresh line built by the constructor, which resets the flags and empties the
     * content; every value is then copied back from this line. Nothing in this body throws
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ComponenteLinea ncl = new ComponenteLinea(this.getComponente(), this.getAnidamiento());
        ncl.setAgrFinal(agrFinal);
        ncl.setAgrInicial(agrInicial);
        ncl.setAgrIntermedio(agrIntermedio);
        ncl.setContenido(this.getContenido());
        ncl.setEditable(editable);
        ncl.setEspFinal(espFinal);
        ncl.setEspInicial(espInicial);
        ncl.setEspIntermedio(espIntermedio);
        ncl.setIgualFinal(igualFinal);
        ncl.setEspInicial(espInicial);
        ncl.setEspIntermedio(espIntermedio);
        ncl.setIgualFinal(igualFinal);
        ncl.setIterFinal(iterFinal);
        ncl.setIterInicial(iterInicial);
        ncl.setOpcFinal(opcFinal);
        ncl.setOpcInicial(opcInicial);
        // Copying the id gives the clone the same identity as this line instead of whatever the
        // new object held.
        ncl.setId(this.getId());

        return ncl;
    }
}
