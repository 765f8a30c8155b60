package controlador.undo;

import modelo.PropiedadLinea;

/**
 * Changes the value of a component's property (its name stays, since properties are matched by
 * name). ejecutar keeps the old value so deshacer can restore it, and runs again as redo.
 */
public class ModificarNombrePropiedadCommand extends Command {

    private PropiedadLinea propiedad;
    private String nuevoValor;
    private String valorAnterior;

    @Override
    public void ejecutar() {
        valorAnterior = propiedad.getValor();
        propiedad.setValor(nuevoValor);
    }

    @Override
    public void deshacer() {
        propiedad.setValor(valorAnterior);
    }

    public void setPropiedad(PropiedadLinea propiedad) {
        this.propiedad = propiedad;
    }

    public void setNuevoValor(String nuevoValor) {
        this.nuevoValor = nuevoValor;
    }
}
