/*
 * Replaces the derived structure at posicion in a compound and can swap it back.
 * estructuraDerivadaModificada must be set before the first ejecutar. Each direction keeps the
 * object it takes out, so undo and redo alternate between the same two objects. Example: with X at
 * index 2 and Y set as modified, ejecutar keeps X and puts Y at 2, deshacer keeps Y and puts X
 * back, and a redo puts Y back again.
 */
package controlador.undo;

import modelo.ComponenteCompuesta;

public class ModificarEstructuraDerivadaCommand extends Command {

    private ComponenteCompuesta componente;
    private ComponenteCompuesta estructuraDerivadaOriginal;
    private ComponenteCompuesta estructuraDerivadaModificada;
    private int posicion;

    @Override
    public void ejecutar() {
        // The cast needs the child at posicion to be a ComponenteCompuesta, otherwise a
        // ClassCastException is thrown.
        estructuraDerivadaOriginal = (ComponenteCompuesta) componente.getComponentes().get(posicion);
        componente.eliminarComponente(posicion);
        componente.agregarComponente(estructuraDerivadaModificada, posicion);
    }

    @Override
    public void deshacer() {
        // Taking the current child here, rather than reusing the stored one, makes the redo put
        // back whatever object occupied the index.
        estructuraDerivadaModificada = (ComponenteCompuesta) componente.getComponentes().get(posicion);
        componente.eliminarComponente(posicion);
        componente.agregarComponente(estructuraDerivadaOriginal, posicion);
    }

    public ComponenteCompuesta getComponente() {
        return componente;
    }

    public void setComponente(ComponenteCompuesta componente) {
        this.componente = componente;
    }

    public ComponenteCompuesta getEstructuraDerivadaOriginal() {
        return estructuraDerivadaOriginal;
    }

    public void setEstructuraDerivadaOriginal(ComponenteCompuesta estructuraDerivadaOriginal) {
        this.estructuraDerivadaOriginal = estructuraDerivadaOriginal;
    }

    public ComponenteCompuesta getEstructuraDerivadaModificada() {
        return estructuraDerivadaModificada;
    }

    public void setEstructuraDerivadaModificada(ComponenteCompuesta estructuraDerivadaModificada) {
        this.estructuraDerivadaModificada = estructuraDerivadaModificada;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }
}
