/*
 * Moves a component one place down; undo moves it one place up, so each call is the inverse of the
 * other.
 */
package controlador.undo;

import modelo.Componente;

public class DesplazarHaciaAbajoCommand extends Command {

    private Componente componente;

    @Override
    public void ejecutar() {
        componente.desplazarHaciaAbajo();
    }

    @Override
    public void deshacer() {
        componente.desplazarHaciaArriba();
    }

    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }
}
