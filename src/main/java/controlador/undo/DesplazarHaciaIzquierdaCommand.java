package controlador.undo;

import modelo.Componente;

/**
 * Undone by moving the same component right. The kind returned by that move is not kept.
 */
public class DesplazarHaciaIzquierdaCommand extends Command {

    private Componente componente;

    @Override
    public void ejecutar() {
        componente.desplazarHaciaIzquierda();
    }

    @Override
    public void deshacer() {
        componente.desplazarHaciaDerecha();
    }

    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }
}
