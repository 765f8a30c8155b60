/*
 * Undoable insertion of a child into a compound at a fixed index. The first ejecutar asks the
 * compound to create the child. deshacer keeps that child before removing it, so a redo reinserts
 * the same object instead of creating a new one.
 */
package controlador.undo;

import modelo.Componente;
import modelo.ComponenteCompuesta;

public class AgregarComponenteCommand extends Command {

    private ComponenteCompuesta componente;
    private Componente componenteCreada = null;
    private int posicion;

    @Override
    public void ejecutar() {
        // Null only before the first undo; after that ejecutar reinserts the kept child, so later
        // commands that refer to it still find it in the tree.
        if (componenteCreada == null) {
            componente.agregarComponente(posicion);
        } else {
            componente.agregarComponente(componenteCreada, posicion);
        }
    }

    @Override
    public void deshacer() {
        // Reads the child at posicion before removing it, which is why the index must not have
        // changed since ejecutar.
        componenteCreada = componente.getComponentes().get(posicion);
        componente.eliminarComponente(posicion);
    }

    public ComponenteCompuesta getComponente() {
        return componente;
    }

    public void setComponente(ComponenteCompuesta componente) {
        this.componente = componente;
    }

    public Componente getComponenteCreada() {
        return componenteCreada;
    }

    public void setComponenteCreada(Componente componenteCreada) {
        this.componenteCreada = componenteCreada;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }
}
