package controlador.undo;

import modelo.Componente;

/**
 * ejecutar stores the kind of move returned by desplazarHaciaDerecha. deshacer chooses the
 * reversal from that value.
 */
public class DesplazarHaciaDerechaCommand extends Command {

    private Componente componente;
    private int tipoDesplazamiento;

    @Override
    public void ejecutar() {
        tipoDesplazamiento = componente.desplazarHaciaDerecha();
    }

    @Override
    public void deshacer() {
        // Every kind starts by moving left. Kind 2 also moves up, and kind 3 turns the child just
        // before the component, made a compound by the move, back into an elemental. Any other
        // value undoes nothing.
        switch (tipoDesplazamiento) {
            case 1:
                componente.desplazarHaciaIzquierda();
                break;
            case 2:
                componente.desplazarHaciaIzquierda();
                componente.desplazarHaciaArriba();
                break;
            case 3:
                componente.desplazarHaciaIzquierda();
                int posicion = componente.getParent().getPosicionComponente(componente.getId());
                componente.getParent().getComponentes().get(posicion-1).modificarClase();
                break;
        }
    }

    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }

    public int getTipoDesplazamiento() {
        return tipoDesplazamiento;
    }

    public void setTipoDesplazamiento(int tipoDesplazamiento) {
        this.tipoDesplazamiento = tipoDesplazamiento;
    }
}
