package controlador.undo;

import modelo.Componente;

/**
 * Renames a component. ejecutar keeps the old name so deshacer can put it back, and runs again as
 * redo.
 */
public class ModificarNombreComponenteCommand extends Command {

    private Componente componente;
    private String nuevoValor;
    private String valorAnterior;

    @Override
    public void ejecutar() {
        valorAnterior = componente.getNombre();
        componente.setNombre(nuevoValor);
    }

    @Override
    public void deshacer() {
        componente.setNombre(valorAnterior);
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }

    public void setNuevoValor(String nuevoValor) {
        this.nuevoValor = nuevoValor;
    }
}
