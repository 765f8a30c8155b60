/*
 * Models an area that groups structures, structure ids, imported structure ids, schemas and a
 * permission map keyed by string, together with its creation and modification dates and the ids of
 * the users who made them. The named constructor stamps both dates with the current time and both
 * user ids with the user from ManagerUsuarioActual. The no-arg constructor only creates empty
 * collections. Imported structures are held as ids and resolved on demand against the
 * ManagerEstructuras registry, which also prunes stale ids. Areas sort and print by name.
 */
package modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import utils.ManagerEstructuras;
import utils.ManagerUsuarioActual;

/**
 * Area está formado por un conjunto de estructuras y de esquemas.
 */
public class Area implements Comparable, Serializable {

    /**
     * Access level constants in increasing order (0, 1, 2); the permisos map stores Integer
     * values, but no code in this class reads these constants.
     */
    public static final int SIN_ACCESO = 0;
    public static final int LECTURA = 1;
    public static final int ESCRITURA = 2;
    /**
     * A random UUID is assigned at construction; setId can overwrite it with a stored value.
     */
    private String id = UUID.randomUUID().toString();
    private String nombre;
    private String descripcion;
    private Calendar fechaCreacion;
    private Calendar fechaModificacion;
    private String idUsuarioCreacion;
    private String idUsuarioModificacion;
    /**
     * Package-private, unlike the other fields; maps a String key to an Integer access level.
     */
    HashMap< String, Integer> permisos;
    private ArrayList<Estructura> estructuras;
    private ArrayList<String> idEstructuras;
    /**
     * This list is kept apart from idEstructuras and is pruned lazily: ids whose structure no
     * longer exists are dropped only when obtenerEstructurasImportadas runs.
     */
    private ArrayList<String> idEstructurasImportadas;
    private ArrayList<Esquema> esquema;

    /**
     * Leaves nombre, dates and user ids null, so compareTo throws NullPointerException until
     * setNombre is called.
     */
    public Area() {
        estructuras = new ArrayList<>();
        idEstructuras = new ArrayList<>();
        idEstructurasImportadas = new ArrayList<>();
        esquema = new ArrayList<>();
        permisos = new HashMap<>();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public ArrayList<Estructura> getEstructuras() {
        return estructuras;
    }

    public void setEstructuras(ArrayList<Estructura> estructuras) {
        this.estructuras = estructuras;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<String> getIdEstructuras() {
        return idEstructuras;
    }

    public void setIdEstructuras(ArrayList<String> idEstructuras) {
        this.idEstructuras = idEstructuras;
    }

    /**
     * Obtiene las estructuras importadas; los identificadores de estructuras
     * que ya no existen se eliminan de la lista.
     *
     * @return Estructuras importadas, en el orden de sus identificadores
     */
    public ArrayList<Estructura> obtenerEstructurasImportadas() {
        ArrayList<Estructura> importadas = new ArrayList<>();
        ManagerEstructuras managerEstructuras = ManagerEstructuras.getInstance();
        // The loop walks backwards so that remove(i) only shifts entries already visited; for ids
        // [a, b, c] with b missing, it adds c, removes b and adds a, giving [c, a].
        for (int i = idEstructurasImportadas.size() - 1; i >= 0; i--) {
            String id = idEstructurasImportadas.get(i);
            Estructura e = managerEstructuras.getEstructurasID().get(id);
            if (e != null) {
                importadas.add(e);
            } else {
                idEstructurasImportadas.remove(i);
            }
        }
        // Reversal restores the id order after the back-to-front walk, so [c, a] becomes [a, c].
        Collections.reverse(importadas);
        return importadas;
    }

    public ArrayList<String> getIdEstructurasImportadas() {
        return idEstructurasImportadas;
    }

    public void setIdEstructurasImportadas(ArrayList<String> idEstructurasImportadas) {
        this.idEstructurasImportadas = idEstructurasImportadas;
    }

    public ArrayList<Esquema> getEsquemas() {
        return esquema;
    }

    public void setEsquemas(ArrayList<Esquema> esquema) {
        this.esquema = esquema;
    }

    /**
     * Needs a current user to be set: obtenerUsuarioActual() is called twice and its id becomes
     * both the creator and the last modifier.
     */
    public Area(String nombre) {
        this.nombre = nombre;
        this.estructuras = new ArrayList<>();
        this.idEstructuras = new ArrayList<>();
        this.idEstructurasImportadas = new ArrayList<>();
        this.esquema = new ArrayList<>();
        this.permisos = new HashMap<>();
        // These are two separate Calendar instances, so later changes to one date do not affect
        // the other.
        this.fechaCreacion = Calendar.getInstance();
        this.fechaModificacion = Calendar.getInstance();
        ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
        this.idUsuarioCreacion = mua.obtenerUsuarioActual().getId();
        this.idUsuarioModificacion = mua.obtenerUsuarioActual().getId();
    }

    public HashMap<String, Integer> getPermisos() {
        return permisos;
    }

    public void setPermisos(HashMap<String, Integer> permisos) {
        this.permisos = permisos;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Calendar getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Calendar fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Calendar getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Calendar fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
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

    @Override
    public int compareTo(Object otra) {
        // The cast throws ClassCastException for a non-Area argument, and the ordering is the
        // case-sensitive String order of the names, so "Zeta" sorts before "alfa".
        Area area = (Area) otra;
        return this.getNombre().compareTo(area.getNombre());
    }

    /**
     * Muestra únicamente el nombre del área.
     */
    @Override
    public String toString() {
        // Returns null for an area built with the no-arg constructor before it gets a name.
        return this.getNombre();
    }

    /**
     * Obtiene una lista con todos los nombres de los esquemas contenidos en el
     * área.
     *
     * @return Lista de nombres de los esquemas contenidos en el área
     */
    public ArrayList<String> listarNombresEsquemas() {
        ArrayList<String> nombres = new ArrayList<>();
        // Keeps the schema list order and gives an empty list when the area has no schemas.
        for (Esquema e : this.getEsquemas()) {
            nombres.add(e.getNombre());
        }
        return nombres;
    }
}
