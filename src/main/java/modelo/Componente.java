package modelo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSeeAlso;

import modelo.prototypes.PrototipoListaPropiedadLinea;

/**
 * Clase superior de ComponenteElemental y ComponenteCompuesta.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({ComponenteElemental.class,ComponenteCompuesta.class})
public abstract class Componente implements Cloneable {
    //Atributos
    @XmlAttribute(name = "Nombre")
    private String nombre;
    @XmlAttribute(name = "Anidamiento")
    private int anidamiento; //Nivel de anidamiento dentro de la jerarquía de componentes

    @XmlAttribute(name = "Derivada")
    private Boolean derivada; //Indica si el componente es derivado de otro.

    @XmlAttribute(name = "Opcional")
    private Boolean opcional; //Indica si el componente es opcional u obligatorio.

    protected Estructura estructura;

    private ComponenteCompuesta parent;

    @XmlElement(name = "Propiedades")
    private ArrayList<PropiedadLinea> propiedades;

    @XmlID
    private String id = UUID.randomUUID().toString(); //Autogeneración
    @XmlAttribute(name = "IDEstructuraOrigen")
    private String idEstructuraOrigen;
    @XmlAttribute(name = "IDComponenteOrigen")
    private String idComponenteOrigen;

    public Componente() {
        // Each instance gets its own list from the prototype, with every entry pointed back at
        // this component.
        this.propiedades = this.generarPropiedades();
    }

    public Componente(String nombre, int anidamiento, Boolean derivada, Boolean opcional, Estructura estructura, ComponenteCompuesta parent) {
        this.nombre = nombre;
        this.anidamiento = anidamiento;
        this.derivada = derivada;
        this.opcional = opcional;
        this.estructura = estructura;
        this.parent = parent;
        this.propiedades = this.generarPropiedades();
    }

    // Subclasses must return a copy. derivar relies on this and then gives the copy a new id.
    @Override
    public abstract Object clone() throws CloneNotSupportedException;

    /**
     * Crea una copia del componente marcada como derivada de éste.
     *
     * @return Componente derivado, o null si no se pudo clonar
     */
    public Object derivar() {
        // Returns null if cloning fails, so callers must check the result.
        try {
            Componente componenteClonada = (Componente) this.clone();
            this.generarReferenciasDerivacion(componenteClonada);
            return componenteClonada;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Intercambia el componente con el siguiente de su padre, si lo hay.
     */
    public void desplazarHaciaAbajo() {
        int posicion = this.parent.getPosicionComponente(this.getId());
        // On the last child nothing changes. Symbols are renumbered only after an actual swap.
        if (posicion < this.parent.getComponentes().size() - 1) {
            Collections.swap(this.parent.getComponentes(), posicion, posicion + 1);
            this.parent.actualizarSimbolos();
        }
    }

    /**
     * Intercambia el componente con el anterior de su padre, si lo hay.
     */
    public void desplazarHaciaArriba() {
        int posicion = this.parent.getPosicionComponente(this.getId());
        // On the first child nothing changes.
        if (posicion > 0) {
            Collections.swap(this.parent.getComponentes(), posicion, posicion - 1);
            this.parent.actualizarSimbolos();
        }
    }

    /**
     * Mueve el componente dentro de una compuesta vecina, o convierte el
     * componente anterior en compuesta y lo agrega a ella.
     *
     * @return 1 si se agregó a la compuesta anterior, 2 si se agregó a la
     * compuesta siguiente, 3 en otro caso
     */
    public int desplazarHaciaDerecha() {
        int posicion = this.getParent().getPosicionComponente(this.getId());

        // getClass() == only matches the exact class, so subclasses of ComponenteCompuesta are not
        // treated as targets.
        if (posicion - 1 >= 0 && this.getParent().getComponentes().get(posicion - 1).getClass() == ComponenteCompuesta.class) {
            //Agregar al fin del componente superior al componente actual y borrarlo de la estructura
            this.getParent().eliminarComponente(posicion); //Hay que eliminarlo de la lista sino queda colgado
            this.getParent().actualizarSimbolos(); //Corrige los números

            // Removing at posicion does not shift the earlier sibling, so it is still found at
            // posicion - 1.
            this.setParent((ComponenteCompuesta) this.getParent().getComponentes().get(posicion - 1));
            this.setAnidamiento(this.getAnidamiento() + 1);
            // Appended as the last child, one nesting level deeper.
            this.getParent().getComponentes().add(this.getParent().getComponentes().size(), this);
            this.getParent().actualizarSimbolos();
            return 1; //Se agregó al fin de la compuesta
        }

        if (posicion + 1 < this.getParent().getComponentes().size() && this.getParent().getComponentes().get(posicion + 1).getClass() == ComponenteCompuesta.class) {
            this.getParent().eliminarComponente(posicion); //Hay que eliminarlo de la lista sino queda colgado
            this.getParent().actualizarSimbolos(); //Corrige los números
            // After the removal the next sibling has shifted down into posicion, so it is read
            // there rather than at posicion + 1.
            this.setParent((ComponenteCompuesta) this.getParent().getComponentes().get(posicion));
            this.setAnidamiento(this.getAnidamiento() + 1);
            this.getParent().getComponentes().add(this);
            this.getParent().actualizarSimbolos();
            return 2; //Se agregó al fin de la compuesta
        }

        if (posicion - 1 >= 0) {
            Componente ce = this.getParent().getComponentes().get(posicion - 1);
            // The cast below requires that modificarClase leaves a ComponenteCompuesta at posicion
            // - 1. That is why the entry is read back from the list instead of reusing ce.
            ce.modificarClase();
            ComponenteCompuesta cc = (ComponenteCompuesta) this.getParent().getComponentes().get(posicion - 1);

            // The removal comes after the conversion, and the earlier sibling's index is
            // unaffected by it.
            this.getParent().eliminarComponente(posicion);
            cc.agregarComponente(this, cc.getComponentes().size());
        }
        // Also returned when nothing moved: the component is the first child and the next sibling
        // is not a compuesta.
        return 3; //Se transformó la elemental en compuesta y se agregó componente
    }

    /**
     * Saca el componente de su padre y lo coloca a continuación de éste en el
     * nivel superior.
     */
    public void desplazarHaciaIzquierda() {
        // Requires the parent to have a parent of its own; otherwise there is no upper level to
        // move to.
        int posicion = this.parent.getPosicionComponente(this.getId());
        this.parent.eliminarComponente(posicion); //Desvincular de su padre actual
        // Looked up while this.parent still points at the old parent. Reassigning the parent first
        // would search for the wrong component.
        int posicionParent = this.parent.getParent().getPosicionComponente(this.parent.getId());
        // Placed right after its former parent, so it keeps its position in reading order.
        this.parent.getParent().getComponentes().add(posicionParent + 1, this); //Vincular con padre nuevo a un nivel superior
        this.parent = this.parent.getParent(); //Traslado el padre una posición hacia arriba en la jerarquía
        // Nesting is derived from the new parent rather than decremented, giving one level below
        // that parent.
        this.setAnidamiento(this.parent.getAnidamiento() + 1);
        this.parent.actualizarSimbolos();
    }

    /**
     * Copia la lista prototipo de propiedades y las asocia a este componente.
     *
     * @return Lista de propiedades del componente
     */
    public ArrayList<PropiedadLinea> generarPropiedades() {
        PrototipoListaPropiedadLinea plpl = PrototipoListaPropiedadLinea.getInstance();
        // Unchecked cast: the prototype's clone must return an ArrayList of PropiedadLinea.
        ArrayList<PropiedadLinea> lista = (ArrayList<PropiedadLinea>) plpl.clone();
        for (PropiedadLinea p : lista) {
            p.setComponente(this);
        }
        return lista;
    }

    // Requires this component's estructura to be set. The fresh id prevents the copy from sharing
    // its XmlID with this component.
    public void generarReferenciasDerivacion(Componente c) {
        //Colocar como que la componente es de derivada
        c.setDerivada(true);

        //Poner la estructura de aparición
        c.setIdComponenteOrigen(this.getId());
        c.setIdEstructuraOrigen(this.getEstructura().getId());

        //Autogeneración
        c.setId(UUID.randomUUID().toString());
    }

    public int getAnidamiento() {
        return anidamiento;
    }

    public Boolean getDerivada() {
        return derivada;
    }

    public Estructura getEstructura() {
        return estructura;
    }

    public String getId() {
        return id;
    }

    public String getIdComponenteOrigen() {
        return idComponenteOrigen;
    }

    public String getIdEstructuraOrigen() {
        return idEstructuraOrigen;
    }

    public abstract ArrayList<Linea> getLineas();

    public abstract ArrayList<ComponenteLinea> getLineasSinSimbolos();

    public String getNombre() {
        return nombre;
    }

    public Boolean getOpcional() {
        return opcional;
    }

    public ComponenteCompuesta getParent() {
        return parent;
    }

    public ArrayList<PropiedadLinea> getPropiedades() {
        return propiedades;
    }

    public abstract void modificarOpcionalidad();

    public abstract void modificarClase();

    public abstract DefaultMutableTreeNode obtenerSubArbol();

    /**
     * Recupera las referencias de la componente a sus componentes de origen.
     */
    public abstract void recuperarReferencias();

    public void setAnidamiento(int anidamiento) {
        this.anidamiento = anidamiento;
    }

    public void setDerivada(Boolean derivada) {
        this.derivada = derivada;
    }

    public abstract void setEstructura(Estructura estructura);

    public void setId(String id) {
        this.id = id;
    }

    public void setIdComponenteOrigen(String idComponenteOrigen) {
        this.idComponenteOrigen = idComponenteOrigen;
    }

    public void setIdEstructuraOrigen(String idEstructuraOrigen) {
        this.idEstructuraOrigen = idEstructuraOrigen;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setOpcional(Boolean opcional) {
        this.opcional = opcional;
    }

    public void setParent(ComponenteCompuesta parent) {
        this.parent = parent;
    }

    public void setPropiedades(ArrayList<PropiedadLinea> propiedades) {
        this.propiedades = propiedades;
    }

    public abstract String validar(Presentacion presentacion);

    @Override
    public String toString() {
        return this.getNombre();
    }

    public abstract void insertarEnDiccionario();

}
