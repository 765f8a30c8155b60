package controlador;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import modelo.Presentacion;
import modelo.prototypes.PrototipoListaPropiedades;

import utils.ManagerPresentaciones;
import utils.ManagerUsuarioActual;
import utils.tablemodels.ModeloLocalizarPresentaciones;

import vista.EditorPresentaciones;
import vista.EditorTipoPresentacion;

/**
 * Singleton controller. setView must run before any other method, because every method reads view.
 * Presentation types here: 0 private, 1 public, 2 default.
 */
public class EditorTipoPresentacionController {
  private EditorTipoPresentacion view;
  private ManagerPresentaciones manager = ManagerPresentaciones.getInstance();

  private static EditorTipoPresentacionController INSTANCE = null;

  /**
   * Synchronized so that two threads calling getInstance at the same moment cannot each build
   * their own instance.
   */
  private synchronized static void createInstance() {
    if (INSTANCE == null) {
      INSTANCE = new EditorTipoPresentacionController();
    }
  }

  public static EditorTipoPresentacionController getInstance() {
    createInstance();
    return INSTANCE;
  }

  private EditorTipoPresentacionController() {
  }

  /**
   * Abre el editor de presentaciones sin una presentación preestablecida.
   *
   * @param tipo Tipo de presentación (0, Privada / 1, Pública).
   */
  public void abrirNuevaPresentacion(int tipo) {
    // A null presentation makes the editor start empty. This window is disabled so that only the
    // editor takes input. Nothing in this class turns it back on.
    EditorPresentaciones et = new EditorPresentaciones(view, null, tipo);
    et.setVisible(true);
    et.setAlwaysOnTop(true);
    et.setEnabled(true);

    view.setEnabled(false);
  }

  /**
   * Abre el editor de presentaciones con la presentación preestablecida.
   *
   * @param tipo Tipo de presentación (0, Privada / 1, Pública).
   */
  public void abrirModificarPresentacion(int tipo) {
    Presentacion p;
    if (tipo == Presentacion.PRIVADA) {
      // The selected row is used directly as an index into the list the table shows, the current
      // user's private presentations. With no selection, getSelectedRow gives -1 and get(-1)
      // throws, so this must only run while a row is selected.
      int filaSeleccionada = view.getPrivadasTable().getSelectedRow();
      p = privadasUsuario().get(filaSeleccionada);
    } else {
      int filaSeleccionada = view.getPublicasTable().getSelectedRow();
      p = manager.getPresentacionesPublicas().get(filaSeleccionada);
    }

    EditorPresentaciones et = new EditorPresentaciones(view, p, tipo);
    et.setVisible(true);
    et.setAlwaysOnTop(true);
    et.setEnabled(true);

    view.setEnabled(false);
  }

  /**
   * Actualiza el estado de los disparadores según sea necesario.
   */
  public void actualizarHabilitacionDisparos() {
    // Every trigger is enabled first, and each rule below only disables. A trigger ends up enabled
    // only if no rule turns it off, so the enable-all step must stay first.
    int filaSeleccionadaPublica = view.getPublicasTable().getSelectedRow();
    int filaSeleccionadaPrivada = view.getPrivadasTable().getSelectedRow();

    view.getDetp2().setEnabled(true);
    view.getDetp3().setEnabled(true);
    view.getDlppb2().setEnabled(true);
    view.getDlppb3().setEnabled(true);
    view.getDlppb4().setEnabled(true);
    view.getDlppv2().setEnabled(true);
    view.getDlppv3().setEnabled(true);

    if (filaSeleccionadaPublica < 0) {
      view.getDetp3().setEnabled(false);
      view.getDlppb2().setEnabled(false);
      view.getDlppb3().setEnabled(false);
      view.getDlppb4().setEnabled(false);
    }
    if (filaSeleccionadaPrivada < 0) {
      view.getDetp2().setEnabled(false);
      view.getDlppv2().setEnabled(false);
      view.getDlppv3().setEnabled(false);
    }

    if (filaSeleccionadaPublica >= 0) {
      Presentacion publicaSeleccionada = manager.getPresentacionesPublicas().get(filaSeleccionadaPublica);
      Presentacion presentacionDefault = manager.getPresentacionDefault();
      // The default presentation must exist. Ids are compared with equals, so a copy with the same
      // id also counts as the default.
      if (publicaSeleccionada.getId().equals(presentacionDefault.getId())) {
        view.getDetp3().setEnabled(false);
        view.getDlppb4().setEnabled(false);
        view.getDlppb2().setEnabled(false);
      }
    }

    ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
    // Any user whose type is not 1 loses these triggers whatever the selection. Dlppb1 is never
    // enabled in this method.
    if (mua.obtenerUsuarioActual().getTipo() != 1) {
      view.getDlppb1().setEnabled(false);
      view.getDlppb2().setEnabled(false);
      view.getDlppb3().setEnabled(false);
      view.getDlppb4().setEnabled(false);
      view.getDetp2().setEnabled(false);
      view.getDetp3().setEnabled(false);
    }
  }

  /**
   * Actualiza el modelo de la tabla de presentaciones privadas.
   */
  public void actualizarTablaPrivada() {
    // The private table lists only the current user's private presentations, not every private
    // presentation.
    ArrayList<Presentacion> privadas = privadasUsuario();
    ModeloLocalizarPresentaciones modelo = new ModeloLocalizarPresentaciones(privadas);
    view.getPrivadasTable().setModel(modelo);
  }

  /**
   * The current user's private presentations: the list the private table shows and its rows
   * index.
   */
  private ArrayList<Presentacion> privadasUsuario() {
    return manager.getPresentacionesPrivadasUsuario(ManagerUsuarioActual.getInstance().obtenerUsuarioActual());
  }

  /**
   * Actualiza el modelo de la tabla de presentaciones públicas.
   */
  public void actualizarTablaPublica() {
    ArrayList<Presentacion> publicas = manager.getPresentacionesPublicas();
    ModeloLocalizarPresentaciones modelo = new ModeloLocalizarPresentaciones(publicas);
    view.getPublicasTable().setModel(modelo);
  }

  /**
   * Actualiza las tablas de presentaciones.
   */
  public void actualizarTablas()  {
    actualizarTablaPublica();
    actualizarTablaPrivada();
  }

  /**
   * Cierra el editor de tipos de presentaciones.
   */
  public void cerrarVentana() {
    EditorEstructurasController controller = EditorEstructurasController.getInstance();
    controller.actualizarListaPresentaciones();
    // The structure table is refreshed only when a structure is loaded, so a null structure is
    // never rendered.
    if (controller.getVisualizacion().getEstructura() != null) {
      controller.actualizarTabla();
    }
    // The previous window is re-enabled before dispose, so focus has an enabled window to return
    // to.
    view.getPreviousWindow().setEnabled(true);
    view.dispose();
  }

  /**
   * Obtiene a la vista.
   *
   * @return Vista.
   */
  public EditorTipoPresentacion getView() {
    return view;
  }

  /**
   * Inicializa el controlador.
   */
  public void inicializar() {
    actualizarTablas();
    actualizarHabilitacionDisparos();

    PrototipoListaPropiedades plp = new PrototipoListaPropiedades();
    plp.abrir();

    ManagerUsuarioActual mua = ManagerUsuarioActual.getInstance();
    // Turning the JTable off stops users whose type is not 1 from selecting public rows. The
    // public-only triggers then stay off.
    if (mua.obtenerUsuarioActual().getTipo() != 1) {
      view.getPublicasTable().setEnabled(false);
    }

    actualizarBarraEstado();
  }

  /**
   * Marca la presentación indicada como predeterminada.
   */
  public void marcarPresentacionDefault() {
    // The row is read before any change. The old default is demoted to PUBLICA before the new one
    // is promoted to DEFAULT, which leaves at most one default at a time.
    int filaSeleccionadaPublica = view.getPublicasTable().getSelectedRow();
    // La predeterminada actual pasa a ser pública
    Presentacion defaultActual = manager.getPresentacionDefault();
    defaultActual.setTipo(Presentacion.PUBLICA);
    manager.modificarPresentacion(defaultActual);
    // Nueva presentación predeterminada
    Presentacion presentacionSeleccionada = manager.getPresentacionesPublicas()
      .get(filaSeleccionadaPublica);
    // Removerla de públicas
    manager.eliminarPresentacionPublica(presentacionSeleccionada);
    // Agregarla a predeterminadas
    presentacionSeleccionada.setTipo(Presentacion.DEFAULT);
    manager.agregarPresentacionDefault(presentacionSeleccionada);
    // Only the public table is refreshed, because the private list is untouched here.
    actualizarTablaPublica();
  }

  /**
   * Mueve una presentación de públicas a privadas.
   */
  public void moverAbajo() {
    // The presentation is removed before it is added, so it never sits in both lists. Both tables
    // are then refreshed because both lists changed.
    int filaSeleccionadaPublica = view.getPublicasTable().getSelectedRow();

    Presentacion presentacionSeleccionada = manager.getPresentacionesPublicas().get(filaSeleccionadaPublica);
    manager.eliminarPresentacionPublica(presentacionSeleccionada);
    // The type is what sorts it into its list when the presentations are loaded again.
    presentacionSeleccionada.setTipo(Presentacion.PRIVADA);
    manager.agregarPresentacionPrivada(presentacionSeleccionada);

    actualizarTablas();
  }

  /**
   * Mueve una presentación de privadas a públicas.
   */
  public void moverArriba() {
    int filaSeleccionadaPrivada = view.getPrivadasTable().getSelectedRow();

    Presentacion presentacionSeleccionada = privadasUsuario().get(filaSeleccionadaPrivada);
    manager.eliminarPresentacionPrivada(presentacionSeleccionada);
    presentacionSeleccionada.setTipo(Presentacion.PUBLICA);
    manager.agregarPresentacionPublica(presentacionSeleccionada);

    actualizarTablas();
  }

  /**
   * Fija la vista.
   *
   * @param view Vista.
   */
  public void setView(EditorTipoPresentacion view) {
    this.view = view;
  }

  /**
   * Elimina la presentación seleccionada.
   */
  public void eliminarPresentacionPublica() {
    int filaSeleccionadaPublica = view.getPublicasTable().getSelectedRow();
    Presentacion presentacionSeleccionada = manager.getPresentacionesPublicas().get(filaSeleccionadaPublica);

    int opcion = JOptionPane.showConfirmDialog(view, "\u00bfEliminar la presentaci\u00f3n " + presentacionSeleccionada.getNombre() + " ?", "Eliminar", JOptionPane.YES_NO_OPTION);
    if (opcion == JOptionPane.YES_OPTION) {
      manager.eliminarPresentacionPublica(presentacionSeleccionada);
      actualizarTablaPublica();
      EditorEstructurasController eec = EditorEstructurasController.getInstance();
      Presentacion presentacionEditor = eec.getVisualizacion().getPresentacion();
      // This compares references, not ids. The structure editor falls back to the default only
      // when it holds this exact object.
      if (presentacionEditor == presentacionSeleccionada) {
        eec.getVisualizacion().setPresentacion(manager.getPresentacionDefault());
        eec.actualizarTabla();
      }
    }
  }

  /**
   * Elimina la presentación seleccionada.
   */
  public void eliminarPresentacionPrivada() {
    int filaSeleccionadaPrivada = view.getPrivadasTable().getSelectedRow();
    Presentacion presentacionSeleccionada = privadasUsuario().get(filaSeleccionadaPrivada);

    int opcion = JOptionPane.showConfirmDialog(view, "\u00bfEliminar la presentaci\u00f3n " + presentacionSeleccionada.getNombre() + " ?", "Eliminar", JOptionPane.YES_NO_OPTION);
    if (opcion == JOptionPane.YES_OPTION) {
      manager.eliminarPresentacionPrivada(presentacionSeleccionada);
      actualizarTablaPrivada();
      EditorEstructurasController eec = EditorEstructurasController.getInstance();
      Presentacion presentacionEditor = eec.getVisualizacion().getPresentacion();
      if (presentacionEditor == presentacionSeleccionada) {
        eec.getVisualizacion().setPresentacion(manager.getPresentacionDefault());
        eec.actualizarTabla();
      }
    }
  }

  /**
   * Abre el manual de usuario.
   */
  public void abrirManual() {
    // The path is built from the working directory with "/" separators, which work on every system.
    String direccion = System.getProperty("user.dir") + "/manual/presentaciones/";
    String filename = "ee2_f1.html";
    File file = new File(direccion+filename);

    if (Desktop.isDesktopSupported()) {
      Desktop desktop = Desktop.getDesktop();
      try {
        desktop.open(file);
        // Both windows are minimized once the manual has opened. If it cannot be opened they stay
        // as they are and the user is told.
        view.setState(JFrame.ICONIFIED);
        view.getPreviousWindow().setState(JFrame.ICONIFIED);
      } catch (IOException | IllegalArgumentException ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(view, "No es posible mostrar el manual de usuario en esta máquina.");
      }
    } else {
      JOptionPane.showMessageDialog(null, "No es posible mostrar el manual de usuario en esta máquina.");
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
