/*
 * Undoable change of a compound's type; the same call applies and undoes it, so it works as a
 * two-state toggle.
 */
package controlador.undo;

import modelo.ComponenteCompuesta;

public class ModificarTipoCommand extends Command {

    ComponenteCompuesta componente;

    @Override
    public void ejecutar() {
        componente.modificarTipo();
        // Prints the component to standard output after each ejecutar, but not after deshacer.
        System.out.println(componente.toString());
    }

    @Override
    public void deshacer() {
        componente.modificarTipo();
    }

    public ComponenteCompuesta getComponente() {
        return componente;
    }

    public void setComponente(ComponenteCompuesta componente) {
        this.componente = componente;
    }
}
