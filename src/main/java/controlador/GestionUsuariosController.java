package controlador;

import java.util.SortedSet;

import modelo.Usuario;

import utils.ManagerUsuarioActual;
import utils.ManagerUsuarios;
import utils.tablemodels.ModeloGestionUsuarios;

import vista.GestionUsuarios;
import vista.NuevoUsuario;

/**
 * Singleton controller. inicializar sets view and manager, so it must run before any other method.
 */
public class GestionUsuariosController {
  private static GestionUsuariosController INSTANCE = null;

  // Vistas
  private GestionUsuarios view;

  // Managers
  private ManagerUsuarios manager;

  // Singleton y creación estática
  private GestionUsuariosController() {}

  private synchronized static void createInstance() {
    if (INSTANCE == null) {
      INSTANCE = new GestionUsuariosController();
    }
  }

  public static GestionUsuariosController getInstance() {
    createInstance();
    return INSTANCE;
  }

  // Métodos de controlador

  /**
   * Se encarga de inicializar al controlador.
   *
   * @param view Vista asociada.
   */
  public void inicializar(GestionUsuarios view){
    this.view = view;
    manager = ManagerUsuarios.getInstance();
    actualizarTabla();
    deshabilitarCampos();
    actualizarBarraEstado();
  }

  /**
   * Actualiza la tabla de usuarios.
   */
  public void actualizarTabla() {
    // Rows come from a sorted set of usernames, so they appear in name order with no duplicates.
    SortedSet<String> listado = manager.obtenerListaNombresUsuarios();
    ModeloGestionUsuarios modelo = new ModeloGestionUsuarios(listado);
    view.getTable().setModel(modelo);
  }

  /**
   * Se encarga de cerrar la ventana.
   */
  public void cerrarVentana() {
    // Edits go straight into the Usuario objects held by the manager. They are written out only
    // here, on close.
    manager.guardarUsuarios();
    view.getPreviousWindow().setEnabled(true);
    view.dispose();
  }

  // Métodos de actualización

  /*
   * Nótese que los cambios (CAMBIOS) se escriben directamente en el manager
   */

  /**
   * Habilita los campos de texto.
   */
  public void habilitarCampos() {
    view.getTextFieldMail().setEnabled(true);
    view.getTextFieldNombreReal().setEnabled(true);
    view.getComboBoxTipoUsuario().setEnabled(true);
  }

  /**
   * Deshabilita los campos de texto.
   */
  public void deshabilitarCampos() {
    view.getTextFieldMail().setEnabled(false);
    view.getTextFieldNombreReal().setEnabled(false);
    view.getComboBoxTipoUsuario().setEnabled(false);
  }

  /**
   * Se encarga de actualizar los campos de texto con la información del usuario.
   */
  public void actualizarCampos() {
    int filaSeleccionada = view.getTable().getSelectedRow();

    if (filaSeleccionada >= 0) {
      // Column 0 holds the username, and the user is looked up by that name rather than by row
      // index.
      String usuarioSeleccionado = (String)view.getTable().getModel().getValueAt(filaSeleccionada, 0);
      Usuario usuario = manager.obtenerUsuarioPorNombre(usuarioSeleccionado);

      view.getTextFieldMail().setText(usuario.getCorreoElectronico());
      view.getTextFieldNombreReal().setText(usuario.getNombreReal());
      view.getTextFieldNombreUsuario().setText(usuario.getNombreUsuario());
      // Only types 0 and 1 have combo entries. Any other type leaves the combo showing its
      // previous selection.
      switch (usuario.getTipo()) {
        case 0:
          view.getComboBoxTipoUsuario().setSelectedItem("Normal");
          break;
        case 1:
          view.getComboBoxTipoUsuario().setSelectedItem("Administrador");
          break;
      }
    } else {
      view.getTextFieldMail().setText("");
      view.getTextFieldNombreReal().setText("");
      view.getTextFieldNombreUsuario().setText("");
      // Index -1 clears the combo selection when no row is selected.
      view.getComboBoxTipoUsuario().setSelectedIndex(-1);
    }
  }

  /**
   * Se encarga de abrir una ventana para crear un nuevo usuario.
   */
  public void agregarUsuario() {
    NuevoUsuario dialog = new NuevoUsuario();
    dialog.setVisible(true);
    dialog.setAlwaysOnTop(true);
    // The dialog is shown first and only then told which window it came from. This window stays
    // disabled until something re-enables it.
    dialog.setPreviousWindow(view);

    view.setEnabled(false);
  }

  /**
   * Se encarga de eliminar a un usuario.
   */
  public void eliminarUsuario() {
    int filaSeleccionada = view.getTable().getSelectedRow();

    if (filaSeleccionada >= 0) {
      String usuarioSeleccionado = (String) view.getTable().getModel().getValueAt(filaSeleccionada, 0);
      // Remover al usuario del gestor
      manager.eliminarUsuarioPorNombre(usuarioSeleccionado);
      actualizarTabla();
      // After the table is rebuilt no row is selected, so the fields are disabled to match.
      deshabilitarCampos();
    }
  }

  /**
   * Cambia el nombre del usuario de acuerdo con lo especificado en los campos de texto.
   */
  public void cambiarNombre() {
    int filaSeleccionada = view.getTable().getSelectedRow();

    if (filaSeleccionada > -1) {
      String usuarioSeleccionado = (String)view.getTable().getModel().getValueAt(filaSeleccionada, 0);
      Usuario usuario = manager.obtenerUsuarioPorNombre(usuarioSeleccionado);
      // CAMBIAR NOMBRE
      String nombreReal = view.getTextFieldNombreReal().getText();
      // The change takes effect on the shared object at once. There is no undo before close.
      usuario.setNombreReal(nombreReal);
    }
  }

  /**
   * Cambia la dirección de correo electrónico del usuario de acuerdo con lo especificado
   * en los campos de texto.
   */
  public void cambiarMail() {
    int filaSeleccionada = view.getTable().getSelectedRow();

    if (filaSeleccionada > -1) {
      String usuarioSeleccionado = (String) view.getTable().getModel().getValueAt(filaSeleccionada, 0);
      Usuario usuario = manager.obtenerUsuarioPorNombre(usuarioSeleccionado);
      String mail = view.getTextFieldMail().getText();
      usuario.setCorreoElectronico(mail);
    }
  }

  /**
   * Cambia el tipo de usuario de acuerdo con lo seleccionado en el combo box.
   */
  public void cambiarTipo() {
    int filaSeleccionada = view.getTable().getSelectedRow();

    if (filaSeleccionada > -1) {
      String usuarioSeleccionado = (String) view.getTable().getModel().getValueAt(filaSeleccionada, 0);
      Usuario usuario = manager.obtenerUsuarioPorNombre(usuarioSeleccionado);
      // The combo index is stored as the type, so the item order must match the type values: 0
      // Normal, 1 Administrador. With nothing selected, -1 is stored.
      int tipo = view.getComboBoxTipoUsuario().getSelectedIndex();
      usuario.setTipo(tipo);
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
