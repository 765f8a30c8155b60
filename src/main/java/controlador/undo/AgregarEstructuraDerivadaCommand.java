/*
 * Undoable insertion of an already built derived structure into a compound at posicion. ejecutar
 * and deshacer are exact opposites, and undo removes whatever child is at that index at the time.
 */
package controlador.undo;

import modelo.ComponenteCompuesta;

public class AgregarEstructuraDerivadaCommand extends Command {

    private ComponenteCompuesta componente;
    private ComponenteCompuesta estructuraDerivada;
    private int posicion;

    @Override
    public void ejecutar() {
        // The same object is inserted on every redo, so each ejecutar after a deshacer restores
        // the identical structure.
        componente.agregarComponente(estructuraDerivada, posicion);
    }

    @Override
    public void deshacer() {
        componente.eliminarComponente(posicion);
    }

    public ComponenteCompuesta getComponente() {
        return componente;
    }

    public void setComponente(ComponenteCompuesta componente) {
        this.componente = componente;
    }

    public ComponenteCompuesta getEstructuraDerivada() {
        return estructuraDerivada;
    }

    public void setEstructuraDerivada(ComponenteCompuesta estructuraDerivada) {
        this.estructuraDerivada = estructuraDerivada;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }
}
