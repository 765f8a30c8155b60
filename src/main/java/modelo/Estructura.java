/*
 * Holds a named structure: a tree rooted in a ComponenteCompuesta, plus authorship, area and
 * timestamp data written to XML as attributes. The named constructor builds an empty root bound to
 * this structure and records the current user as both creator and last modifier. validar delegates
 * to the root and adds a heading only when the root reports something. clone copies the root,
 * points the copy back at the new structure and refreshes the cached lines. Equality and hashing
 * go by id, while ordering goes by name.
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

import utils.ManagerUsuarioActual;

/**
 * Only annotated fields go to XML. The lineas list is not serialized, so actualizarLineas must
 * run after loading or after changing the tree.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "Estructura")
public class Estructura implements Cloneable, Comparable {

    @XmlAttribute(name = "Nombre")
    private String nombre;
    private ArrayList<Linea> lineas;
    @XmlElement(name = "Raiz")
    private ComponenteCompuesta raiz;
    /**
     * Both constructors fill this with a random UUID string. As the XML id, it can be the target
     * of ID references elsewhere in the document.
     */
    @XmlID
    private String id;
    @XmlAttribute(name = "Descripcion")
    private String descripcion;
    @XmlAttribute(name = "FechaCreacion")
    private Calendar creacion;
    @XmlAttribute(name = "FechaModificacion")
    private Calendar modificacion;
    @XmlAttribute(name = "UsuarioCreacion")
    private String idUsuarioCreacion;
    @XmlAttribute(name = "UsuarioModificacion")
    private String idUsuarioModificacion;
    @XmlAttribute(name = "Area")
    private String idArea;

    /**
     * Only a fresh id is assigned here. Every other field, including lineas, stays null until it is
     * set.
     */
    public Estructura() {
        id = UUID.randomUUID().toString();
    }

    /**
     * Needs a current user in ManagerUsuarioActual, whose id fills both user fields. The root gets
     * the same name and a link to this structure. Creation and modification are two separate
     * Calendar objects.
     */
    public Estructura(String nombre) {
        id = UUID.randomUUID().toString();
        this.nombre = nombre;
        lineas = new ArrayList();
        raiz = new ComponenteCompuesta(nombre, this, null);
        descripcion = "";
        creacion = Calendar.getInstance();
        modificacion = Calendar.getInstance();
        ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
        idUsuarioCreacion = mua.obtenerUsuarioActual().getId();
        idUsuarioModificacion = idUsuarioCreacion;
    }

    /**
     * This replaces lineas with the root's lines. The cached list goes stale when the tree changes
     * and stays stale until this runs again.
     */
    public void actualizarLineas() {
        lineas = raiz.getLineas();
    }

    public ArrayList<Linea> getLineas() {
        return lineas;
    }

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public ComponenteCompuesta getRaiz() {
        return raiz;
    }

    public void setLineas(ArrayList<Linea> lineas) {
        this.lineas = lineas;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setRaiz(ComponenteCompuesta raiz) {
        this.raiz = raiz;
    }

    /**
     * Returns an empty string when the root reports nothing; otherwise the root's report is
     * prefixed with a heading. For name A and a one-line report, the result is the line
     * "Estructura: A" followed by that report.
     */
    public String validar(Presentacion presentacion) {
        StringBuffer sb = new StringBuffer();
        String informe = this.raiz.validar(presentacion);
        if (informe.length() == 0) {
            return informe;
        } else {
            sb.append("Estructura: " + this.getNombre() + "\n");
            sb.append(informe);
        }
        return sb.toString();

    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Going through the named constructor produces a new id, root and current-user stamp, which
     * the setters below then overwrite. As a result the clone carries the original's id and
     * compares equal to it. The two Calendar objects are shared with the original, not copied.
     */
    @Override
    public Object clone() {
        Estructura clonada = new Estructura(this.getNombre());
        clonada.setId(this.getId());
        clonada.setDescripcion(this.getDescripcion());
        clonada.setCreacion(creacion);
        clonada.setModificacion(modificacion);
        clonada.setIdArea(idArea);
        clonada.setIdUsuarioCreacion(idUsuarioCreacion);
        clonada.setIdUsuarioModificacion(idUsuarioModificacion);
        // If the root's clone throws, the copy keeps the empty root made by its constructor.
        try {
            clonada.setRaiz((ComponenteCompuesta) this.getRaiz().clone());
        } catch (CloneNotSupportedException ex) {
        }
        // Rebinding makes the copied root belong to the clone. actualizarLineas then builds the
        // clone's line cache from that root.
        clonada.getRaiz().setEstructura(clonada);
        clonada.actualizarLineas();
        return clonada;
    }

    @Override
    public String toString() {
        return getNombre();
    }

    public Calendar getCreacion() {
        return creacion;
    }

    public void setCreacion(Calendar creacion) {
        this.creacion = creacion;
    }

    public Calendar getModificacion() {
        return modificacion;
    }

    public void setModificacion(Calendar modificacion) {
        this.modificacion = modificacion;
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

    public String getIdArea() {
        return idArea;
    }

    public void setIdArea(String idArea) {
        this.idArea = idArea;
    }

    /**
     * Orders by name using String.compareTo, so the ordering is case-sensitive. The argument must
     * be an Estructura, and both names must be set.
     */
    @Override
    public int compareTo(Object otra) {
        Estructura estructura = (Estructura) otra;
        return (getNombre().compareTo(estructura.getNombre()));
    }

    /**
     * Two structures are equal exactly when their ids match, so a clone equals its source even
     * after either is edited. The argument must be an Estructura.
     */
    @Override
    public boolean equals(Object estructura) {
        Estructura e = (Estructura) estructura;
        if (getId().equals(e.getId())) {
            return true;
        }
        return false;
    }

    /**
     * Same id, same hash, as equals asks.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
