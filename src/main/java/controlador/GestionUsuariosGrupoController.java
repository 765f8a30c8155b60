package controlador;

import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.ListSelectionModel;

import modelo.Grupo;
import modelo.Usuario;

import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;
import utils.tablemodels.ModeloGestionUsuarios;

import vista.GestionUsuariosGrupo;

/**
 * Singleton controller. The left set holds usernames outside the group and the right set holds
 * members. Moving a user also edits the Grupo directly.
 */
public class GestionUsuariosGrupoController {
  private static GestionUsuariosGrupoController INSTANCE = null;

  // Vistas
  private GestionUsuariosGrupo view;

  // Datos
  private Grupo grupo;
  private SortedSet<String> usuariosIzquierda;
  private SortedSet<String> usuariosDerecha;

  // Managers
  private ManagerUsuarios manager;

  // Auxiliares
  private int ultimaFilaSeleccionadaIzquierda;
  private int ultimaFilaSeleccionadaDerecha;

  // Singleton y creación estática
  private GestionUsuariosGrupoController() {}

  private synchronized static void createInstance() {
    if (INSTANCE == null) {
      INSTANCE = new GestionUsuariosGrupoController();
    }
  }

  public static GestionUsuariosGrupoController getInstance() {
    createInstance();
    return INSTANCE;
  }

  // Métodos de controlador

  /**
   * Se encarga de inicializar al controlador.
   *
   * @param view Vista asociada.
   * @param grupo Grupo de usuarios.
   */
  public void inicializar(GestionUsuariosGrupo view, Grupo grupo) {
    this.view = view;
    this.grupo = grupo;
    ultimaFilaSeleccionadaIzquierda = -1;
    ultimaFilaSeleccionadaDerecha = -1;
    // New sets on every call, so a reused instance carries nothing over from an earlier group.
    usuariosIzquierda = new TreeSet<>();
    usuariosDerecha = new TreeSet<>();

    for (Usuario u : grupo.getUsuarios()) {
      usuariosDerecha.add(u.getNombreUsuario());
    }

    manager = ManagerUsuarios.getInstance();
    // Left starts as all usernames and then has the group's members removed. Each name ends up in
    // exactly one set.
    usuariosIzquierda.addAll(manager.obtenerListaNombresUsuarios());

    for (Usuario u : grupo.getUsuarios()) {
      usuariosIzquierda.remove(u.getNombreUsuario());
    }

    actualizarTablas();
    habilitarDisparos();
    actualizarBarraEstado();
  }

  /**
   * Se encarga de cerrar la ventana.
   */
  public void cerrarVentana() {
    view.getPreviousWindow().setEnabled(true);
    view.dispose();
  }

  /**
   * Actualiza ambas tablas de usuarios.
   */
  public void actualizarTablas() {
    actualizarTablaIzquierda();
    actualizarTablaDerecha();
  }

  // Métodos de actualización

  /**
   * Actualiza la tabla de la derecha.
   */
  private void actualizarTablaDerecha() {
    // The selected row is read before setModel, because replacing the model clears the selection.
    ultimaFilaSeleccionadaDerecha = view.getTableLUG().getSelectedRow();
    ModeloGestionUsuarios modelo = new ModeloGestionUsuarios(usuariosDerecha);
    view.getTableLUG().setModel(modelo);

    // The old row is clamped into range. With none selected, row 0 is chosen. If the last of 3
    // rows (row 2) moved away, 2 becomes 1. An empty table gives -1, and setSelectionInterval(-1,
    // -1) does nothing, so nothing stays selected.
    if (ultimaFilaSeleccionadaDerecha < 0) {
      ultimaFilaSeleccionadaDerecha = 0;
    }
    if (ultimaFilaSeleccionadaDerecha >= view.getTableLUG().getRowCount()) {
      ultimaFilaSeleccionadaDerecha = view.getTableLUG().getRowCount() - 1;
    }
    ListSelectionModel sm = view.getTableLUG().getSelectionModel();
    sm.setSelectionInterval(ultimaFilaSeleccionadaDerecha, ultimaFilaSeleccionadaDerecha);
  }

  /**
   * Actualiza la tabla de la izquierda.
   */
  private void actualizarTablaIzquierda() {
    ultimaFilaSeleccionadaIzquierda = view.getTableLUNG().getSelectedRow();
    ModeloGestionUsuarios modelo = new ModeloGestionUsuarios(usuariosIzquierda);
    view.getTableLUNG().setModel(modelo);

    // Same clamping as the right table. Rebuilding after a move keeps the selection near the same
    // position.
    if (ultimaFilaSeleccionadaIzquierda < 0) {
      ultimaFilaSeleccionadaIzquierda = 0;
    }
    if (ultimaFilaSeleccionadaIzquierda >= view.getTableLUNG().getRowCount()) {
      ultimaFilaSeleccionadaIzquierda = view.getTableLUNG().getRowCount() - 1;
    }
    ListSelectionModel sm = view.getTableLUNG().getSelectionModel();
    sm.setSelectionInterval(ultimaFilaSeleccionadaIzquierda, ultimaFilaSeleccionadaIzquierda);
  }

  /**
   * Mueve al usuario especificado de la lista izquierda (usuario no
   * perteneciente al grupo) a la derecha (usuario perteneciente al grupo).
   */
  public void moverDerecha() {
    int filaSeleccionada = view.getTableLUNG().getSelectedRow();

    if (filaSeleccionada > -1) {
      String nombreUsuario = (String)view.getTableLUNG().getModel().getValueAt(filaSeleccionada, 0);
      Usuario usuario = manager.obtenerUsuarioPorNombre(nombreUsuario);
      usuariosIzquierda.remove(usuario.getNombreUsuario());
      usuariosDerecha.add(usuario.getNombreUsuario());
      // CAMBIOS
      grupo.getUsuarios().add(usuario);
      grupo.getIdsUsuarios().add(usuario.getId());
      actualizarTablas();
    }
  }

  /**
   * Mueve al usuario especificado de la lista derecha (usuario
   * perteneciente al grupo) a la izquierda (usuario no perteneciente al grupo).
   */
  public void moverIzquierda() {
    int filaSeleccionada = view.getTableLUG().getSelectedRow();

    if (filaSeleccionada > -1) {
      String nombreUsuario = (String) view.getTableLUG().getModel().getValueAt(filaSeleccionada, 0);
      Usuario usuario = manager.obtenerUsuarioPorNombre(nombreUsuario);
      usuariosDerecha.remove(usuario.getNombreUsuario());
      usuariosIzquierda.add(usuario.getNombreUsuario());
      // CAMBIOS
      grupo.getUsuarios().remove(usuario);
      grupo.getIdsUsuarios().remove(usuario.getId());
      actualizarTablas();
    }
  }

  /**
   * Actualiza los estados de los disparadores de acuerdo con lo especificado
   * en las tablas de usuarios.
   */
  public void habilitarDisparos() {
    int filaIzquierda = view.getTableLUNG().getSelectedRow();
    int filaDerecha = view.getTableLUG().getSelectedRow();

    // Each move button is enabled only while its source table has a selected row.
    if (filaIzquierda < 0) {
      view.getDgg3button().setEnabled(false);
    } else {
      view.getDgg3button().setEnabled(true);
    }

    if (filaDerecha < 0) {
      view.getDgg4button().setEnabled(false);
    } else {
      view.getDgg4button().setEnabled(true);
    }
  }

  /**
   * Actualiza la barra de estado.
   */
  private void actualizarBarraEstado() {
    ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
    view.getLblUsuario().setText("Usuario: " + mua.obtenerUsuarioActual().getNombreUsuario());
    view.getLblGrupo().setText("Grupos: " + mua.textoGruposBarraEstado());
  }
}
