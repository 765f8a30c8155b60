/*
 * Holds the loaded presentations split into a public list, a private list and one default
 * presentation that also sits in the public list. The singleton loads every presentation from the
 * DAO once, when it is created. After that, the add and remove methods change the in-memory lists
 * and the store together, while both modificarPresentacion variants rewrite only the store. The
 * store is addressed by presentation name: each removal and update deletes by name. The getters
 * hand out the live lists, so callers that change them change this manager's state.
 */
package utils;

import datos.PresentacionesDAO;

import java.util.ArrayList;

import modelo.Presentacion;
import modelo.Usuario;

public class ManagerPresentaciones {
    private static ManagerPresentaciones INSTANCE = null;
    private ArrayList<Presentacion> presentacionesPublicas = null;
    private ArrayList<Presentacion> presentacionesPrivadas = null;
    private Presentacion presentacionDefault = null;

    private PresentacionesDAO dao;

    private ManagerPresentaciones() {
        dao = PresentacionesDAO.getInstance();
        inicializar();
    }

    private void inicializar() {
        ArrayList<Presentacion> presentaciones = dao.cargarPresentaciones();
        presentacionesPublicas = new ArrayList<Presentacion>();
        presentacionesPrivadas = new ArrayList<Presentacion>();
        for (Presentacion p : presentaciones) {
            // Types other than the three constants are dropped. If several DEFAULT entries exist,
            // all of them go into the public list and the last one read becomes the default.
            switch (p.getTipo()) {
                case Presentacion.DEFAULT:
                    presentacionesPublicas.add(p);
                    presentacionDefault = p;
                    break;
                case Presentacion.PUBLICA:
                    presentacionesPublicas.add(p);
                    break;
                case Presentacion.PRIVADA:
                    presentacionesPrivadas.add(p);
                    break;
            }
        }
        // This makes getPresentacionDefault non-null right after start-up.
        if (presentacionDefault == null) {
            crearPresentacionDefault();
        }
    }

    private void crearPresentacionDefault() {
        // The default is built in memory only, with "admin" as creator and modifier, which is the
        // ID of the built-in user in ManagerUsuarios. It is not passed to the DAO here.
        presentacionDefault = new Presentacion("Default1", Presentacion.DEFAULT);
        presentacionesPublicas.add(presentacionDefault);
        presentacionDefault.setIdUsuarioCreacion("admin");
        presentacionDefault.setIdUsuarioModificacion("admin");
    }

    private static synchronized void createInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ManagerPresentaciones();
        }
    }

    public Presentacion buscarPorId(String id) {
        // The public list is searched first, so an ID found in both lists returns the public
        // entry. Null means no match.
        for (Presentacion p : presentacionesPublicas)
            if (p.getId().equals(id))
                return p;
        for (Presentacion pPrivada : presentacionesPrivadas)
            if (pPrivada.getId().equals(id))
                return pPrivada;
        return null;
    }

    public Presentacion buscarPorNombre(String nombre) {
        for (Presentacion p : presentacionesPublicas)
            if (p.getNombre().equals(nombre))
                return p;
        for (Presentacion pPrivada : presentacionesPrivadas)
            if (pPrivada.getNombre().equals(nombre))
                return pPrivada;
        return null;
    }

    public static ManagerPresentaciones getInstance() {
        createInstance();
        return INSTANCE;
    }

    public ArrayList<Presentacion> getPresentacionesPublicas() {
        return presentacionesPublicas;
    }

    public ArrayList<Presentacion> getPresentacionesPrivadas() {
        return presentacionesPrivadas;
    }

    public Presentacion getPresentacionDefault() {
        return presentacionDefault;
    }

    public void modificarPresentacion(Presentacion p) {
        // Deletes under the current name and then saves, which fits edits that keep the name. For
        // a renamed presentation, use the two-argument overload with the old name. The in-memory
        // lists are left as they are.
        dao.eliminarPresentacion(p.getNombre());
        dao.guardarPresentación(p);
    }

    public void agregarPresentacionPublica(Presentacion p) {
        this.presentacionesPublicas.add(p);
        dao.guardarPresentación(p);
    }

    public void agregarPresentacionPrivada(Presentacion p) {
        this.presentacionesPrivadas.add(p);
        dao.guardarPresentación(p);
    }

    public void agregarPresentacionDefault(Presentacion p) {
        this.presentacionDefault = p;
        this.presentacionesPublicas.add(p);
        dao.guardarPresentación(p);
    }

    public void eliminarPresentacionPublica(Presentacion p) {
        // The list removal matches by equals, while the store removal matches by name.
        this.presentacionesPublicas.remove(p);
        dao.eliminarPresentacion(p.getNombre());

    }

    public void eliminarPresentacionPrivada(Presentacion p) {
        this.presentacionesPrivadas.remove(p);
        dao.eliminarPresentacion(p.getNombre());
    }

    public void eliminarPresentacionDefault(Presentacion p) {
        this.presentacionesPublicas.remove(p);
        // From here on, getPresentacionDefault returns null until agregarPresentacionDefault is
        // called.
        this.presentacionDefault = null;
        dao.eliminarPresentacion(p.getNombre());
    }

    /**
     * Modifica una presentacion previamente modificada. nombreAntiguo es el nombre anterior a las modificaciones.
     */
    public void modificarPresentacion(Presentacion presentacion, String nombreAntiguo) {
        dao.eliminarPresentacion(nombreAntiguo);
        dao.guardarPresentación(presentacion);
    }

    public ArrayList<String> listarNombrePresentaciones() {
        ArrayList<String> nombres = new ArrayList<String>();
        // Private names come first, then public ones. A name present in both lists appears twice.
        for (Presentacion p : getPresentacionesPrivadas()) {
            nombres.add(p.getNombre());
        }
        for (Presentacion p : getPresentacionesPublicas()) {
            nombres.add(p.getNombre());
        }
        return nombres;
    }

    public ArrayList<Presentacion> getPresentacionesPrivadasUsuario(Usuario usuario) {
        ArrayList<Presentacion> filtradas = new ArrayList<>();
        for (Presentacion p : presentacionesPrivadas) {
            // Matches on the creator's ID. For example, a private presentation created by "u1" is
            // returned only for the user whose ID is "u1".
            if (p.getIdUsuarioCreacion().equals(usuario.getId())) {
                filtradas.add(p);
            }
        }
        return filtradas;
    }
}
