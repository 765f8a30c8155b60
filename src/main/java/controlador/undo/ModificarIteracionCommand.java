/*
 * Undoable change of a compound's iteration setting, done by calling modificarIteracion once to
 * apply it and twice to undo it.
 */
package controlador.undo;

import modelo.ComponenteCompuesta;

public class ModificarIteracionCommand extends Command{

    ComponenteCompuesta componente;


    @Override
    public void ejecutar() {
        componente.modificarIteracion();
    }

    @Override
    public void deshacer() {
        // Doble modificación de iteración para dejar en estado anterior
        componente.modificarIteracion();
        componente.modificarIteracion();
    }

    public ComponenteCompuesta getComponente() {
        return componente;
    }

    public void setComponente(ComponenteCompuesta componente) {
        this.componente = componente;
    }

        
    
}
