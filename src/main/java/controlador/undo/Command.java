/*
 * Base of every undoable action: ejecutar applies the change and deshacer must reverse it.
 */
package controlador.undo;

public abstract class Command {
    public abstract void ejecutar();
    public abstract void deshacer();
}
