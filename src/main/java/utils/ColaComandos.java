/*
 * Undo/redo history shared through one lazily built instance. agregarComando pushes a command on
 * the undo stack and clears redo; deshacer and rehacer undo or rerun the newest command and move
 * it to the other stack.
 */
package utils;

import controlador.undo.Command;

import java.util.ArrayDeque;

public class ColaComandos {
    private ArrayDeque<Command> deshacer, rehacer;

    private static ColaComandos INSTANCE = null;

    private ColaComandos() {
        deshacer = new ArrayDeque<Command>();
        rehacer = new ArrayDeque<Command>();
    }

    private static synchronized void createInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ColaComandos();
        }
    }

    public static ColaComandos getInstance() {
        // createInstance checks again under its lock, so only one instance gets built.
        if (INSTANCE == null) {
            createInstance();
        }
        return INSTANCE;
    }

    public void rehacer() {
        if (rehacer.isEmpty()) {
            return;
        }
        // Runs before moving it, so if ejecutar throws the command stays on the redo stack.
        rehacer.peekFirst().ejecutar();
        deshacer.addFirst(rehacer.peekFirst());
        rehacer.removeFirst();
    }

    public void deshacer() {
        if (deshacer.isEmpty()) {
            return;
        }
        deshacer.peekFirst().deshacer();
        rehacer.addFirst(deshacer.peekFirst());
        deshacer.removeFirst();
    }

    public void agregarComando(Command command) {
        deshacer.addFirst(command);
        rehacer.clear();
    }

    public void clear() {
        deshacer.clear();
        rehacer.clear();
    }

    public boolean esPosibleDeshacer() {
        return !deshacer.isEmpty();
    }

    public boolean esPosibleRehacer() {
        return !rehacer.isEmpty();
    }

}
