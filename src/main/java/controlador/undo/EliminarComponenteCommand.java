/*
 * Undoable removal of the child at posicion from a compound. ejecutar keeps the removed child, and
 * deshacer puts that same object back at the same index.
 */
package controlador.undo;

import modelo.Componente;
import modelo.ComponenteCompuesta;

public class EliminarComponenteCommand extends Command {

    private ComponenteCompuesta componente;
    private Componente componenteEliminada = null;
    private int posicion;

    @Override
    public void ejecutar() {
        // The child is taken before it is removed; a redo after an undo takes it again, which is
        // the same object the undo reinserted.
        componenteEliminada = componente.getComponentes().get(posicion);
        componente.eliminarComponente(posicion);
    }

    @Override
    public void deshacer() {
        // Reinserts at the recorded index, so the siblings must be as they were after ejecutar for
        // the child to land in its original place.
        componente.agregarComponente(componenteEliminada, posicion);
    }

    public ComponenteCompuesta getComponente() {
        return componente;
    }

    public void setComponente(ComponenteCompuesta componente) {
        this.componente = componente;
    }

    public Componente getComponenteEliminada() {
        return componenteEliminada;
    }

    public void setComponenteEliminada(Componente componenteEliminada) {
        this.componenteEliminada = componenteEliminada;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }
}
