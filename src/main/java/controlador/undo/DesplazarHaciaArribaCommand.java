/*
 * Moves a component one place up; undo moves it one place down, the reverse of
 * DesplazarHaciaAbajoCommand.
 */
package controlador.undo;

import modelo.Componente;

public class DesplazarHaciaArribaCommand extends Command {

    private Componente componente;

    @Override
    public void ejecutar() {
        componente.desplazarHaciaArriba();
    }

    @Override
    public void deshacer() {
        componente.desplazarHaciaAbajo();
    }

    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }

    
}
