/*
 * Describes a presentation: a named, typed set of properties, aspect features and finishing
 * features, with creation and modification stamps and user ids written to XML. The two-argument
 * constructor fills the three lists from prototypes. It opens a new property prototype, takes the
 * aspect and finish prototypes from shared instances, and then links each property back to this
 * presentation. mostrarTodasPropiedades makes every property visible. The no-argument constructor
 * sets only an id and leaves every other field to XML loading or the setters.
 */
package modelo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;

import modelo.prototypes.PrototipoListaAcabado;
import modelo.prototypes.PrototipoListaAspecto;
import modelo.prototypes.PrototipoListaPropiedades;

import utils.ManagerUsuarioActual;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "Presentacion")
public class Presentacion {

    /**
     * tipo is stored exactly as given. Neither the constructor nor setTipo checks it against these
     * three values.
     */
    public static final int PRIVADA = 0;
    public static final int PUBLICA = 1;
    public static final int DEFAULT = 2;
    @XmlID
    private String id;
    @XmlAttribute(name = "Nombre")
    private String nombre;
    @XmlAttribute(name = "Tipo")
    private int tipo;
    @XmlAttribute(name = "FechaCreacion")
    private Calendar creacion;
    @XmlAttribute(name = "FechaModificacion")
    private Calendar modificacion;
    @XmlElement(name = "Propiedad")
    private ArrayList<Propiedad> propiedades;
    @XmlElement(name = "CaracteristicaAspecto")
    private ArrayList<Aspecto> aspectos;
    @XmlElement(name = "CaracteristicaAcabado")
    private ArrayList<Acabado> acabados;
    @XmlAttribute(name = "UsuarioCreacion")
    private String idUsuarioCreacion;
    @XmlAttribute(name = "UsuarioModificacion")
    private String idUsuarioModificacion;

    public Presentacion() {
        id = UUID.randomUUID().toString();
    }

    /**
     * Needs a current user in ManagerUsuarioActual, whose id fills both the creator and the
     * modifier fields. Creation and modification are two separate Calendar objects.
     */
    public Presentacion(String nombre, int tipo) {
        id = UUID.randomUUID().toString();
        this.nombre = nombre;
        this.tipo = tipo;
        this.creacion = Calendar.getInstance();
        this.modificacion = Calendar.getInstance();
        PrototipoListaPropiedades plp = new PrototipoListaPropiedades();
        // The property prototype is a new object opened here, while aspects and finishes come from
        // getInstance. Each list is cloned and cast to the ArrayList type of its field.
        plp.abrir();
        propiedades = (ArrayList<Propiedad>) plp.clone();
        PrototipoListaAspecto pla = PrototipoListaAspecto.getInstance();
        aspectos = (ArrayList<Aspecto>) pla.clone();
        PrototipoListaAcabado plac = PrototipoListaAcabado.getInstance();
        acabados = (ArrayList<Acabado>) plac.clone();
        //establecer presentacion a cada propiedad
        for (Propiedad p : propiedades) {
            p.setPresentacion(this);
        }
        ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
        Usuario usuario = mua.obtenerUsuarioActual();
        idUsuarioCreacion = usuario.getId();
        idUsuarioModificacion = usuario.getId();
    }

    /**
     * @return the creacion
     */
    public Calendar getCreacion() {
        return creacion;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the modificacion
     */
    public Calendar getModificacion() {
        return modificacion;
    }

    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @return the propiedades
     */
    public ArrayList<Propiedad> getPropiedades() {
        return propiedades;
    }

    /**
     * @return the tipo
     */
    public int getTipo() {
        return tipo;
    }

    /**
     * Sets every property visible, in list order. It needs propiedades to be set, which the
     * no-argument constructor does not do.
     */
    public void mostrarTodasPropiedades() {
        for (int i = 0; i < this.propiedades.size(); i++) {
            this.propiedades.get(i).setVisible(true);
        }

    }

    /**
     * @param creacion the creacion to set
     */
    public void setCreacion(Calendar creacion) {
        this.creacion = creacion;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param modificacion the modificacion to set
     */
    public void setModificacion(Calendar modificacion) {
        this.modificacion = modificacion;
    }

    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * @param propiedades the propiedades to set
     */
    public void setPropiedades(ArrayList<Propiedad> propiedades) {
        this.propiedades = propiedades;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public ArrayList<Aspecto> getAspectos() {
        return aspectos;
    }

    public void setAspectos(ArrayList<Aspecto> aspectos) {
        this.aspectos = aspectos;
    }

    public ArrayList<Acabado> getAcabados() {
        return acabados;
    }

    public void setAcabados(ArrayList<Acabado> acabados) {
        this.acabados = acabados;
    }

    @Override
    public String toString() {
        return getNombre();
    }

    public String getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(String idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public String getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(String idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }
}
