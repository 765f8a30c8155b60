package utils;

import java.util.SortedSet;

import modelo.Usuario;

/**
 * Users can be looked up and removed by name or by ID; names are listed as a sorted set.
 */
public interface IManagerUsuarios {
    boolean existeNombreUsuario(String nombre);

    boolean existeIDUsuario(String id);

    Usuario nuevoUsuario();

    void eliminarUsuarioPorNombre(String nombre);

    void eliminarUsuarioPorID(String id);

    Usuario obtenerUsuarioPorNombre(String nombre);

    Usuario obtenerUsuarioPorID(String id);

    SortedSet<String> obtenerListaNombresUsuarios();

    /** Saves the users; false, after telling the user, when they could not be saved. */
    boolean guardarUsuarios();

    void insertarUsuario(Usuario usuario);
}
