package modelo;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * presentacion is not serialized, so a property read from XML has it null until setPresentacion is
 * called.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "Propiedad")
public class Propiedad implements Cloneable {

    @XmlID
    private String id;
    @XmlAttribute(name = "Nombre")
    private String nombre;
    @XmlAttribute(name = "Alias")
    private String alias;
    @XmlAttribute(name = "Visible")
    private boolean visible;
    private Presentacion presentacion;
    @XmlElement(name = "TipoDatos")
    private TipoDatos tipoDatos;

    public Propiedad() {
        id = UUID.randomUUID().toString();
    }

    /**
     * In both constructors, alias starts out equal to nombre.
     */
    public Propiedad(String nombre, Presentacion presentacion, boolean visible) {
        id = UUID.randomUUID().toString();
        this.nombre = nombre;
        this.alias = nombre;
        this.presentacion = presentacion;
        this.visible = visible;
    }

    public Propiedad(String nombre, Presentacion presentacion, boolean visible, TipoDatos tipoDatos) {
        id = UUID.randomUUID().toString();
        this.nombre = nombre;
        this.alias = nombre;
        this.presentacion = presentacion;
        this.visible = visible;
        this.tipoDatos = tipoDatos;
    }

    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * @return the visible
     */
    public Boolean getVisible() {
        return visible;
    }

    /**
     * @param visible the visible to set
     */
    public void setVisible(Boolean visible) {
        // A null argument throws when it is unboxed into the primitive field.
        this.visible = visible;
    }

    /**
     * @return the presentacion
     */
    public Presentacion getPresentacion() {
        return presentacion;
    }

    /**
     * @param presentacion the presentacion to set
     */
    public void setPresentacion(Presentacion presentacion) {
        this.presentacion = presentacion;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * @param alias the alias to set
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * @return the tipoDatos
     */
    public TipoDatos getTipoDatos() {
        return tipoDatos;
    }

    /**
     * @param tipoDatos the tipoDatos to set
     */
    public void setTipoDatos(TipoDatos tipoDatos) {
        this.tipoDatos = tipoDatos;
    }

    /**
     * @param visible the visible to set
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * tipoDatos must be non-null because it is cloned. The copy keeps the same id and shares the
     * presentation. alias is set after construction because the constructor resets it to nombre.
     */
    @Override
    public Object clone() {
        Propiedad clonada = new Propiedad(nombre, presentacion, visible, (TipoDatos) tipoDatos.clone());
        clonada.setAlias(getAlias());
        clonada.setId(this.getId());
        return clonada;
    }
}
