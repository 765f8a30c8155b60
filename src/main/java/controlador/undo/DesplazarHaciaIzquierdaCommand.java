package controlador.undo;

import modelo.Componente;
import modelo.ComponenteCompuesta;

/**
 * ejecutar records the component's parent and index there before moving it left. deshacer puts it
 * back at that index in that parent.
 */
public class DesplazarHaciaIzquierdaCommand extends Command {

    private Componente componente;
    private ComponenteCompuesta parent;
    private int posicion;

    @Override
    public void ejecutar() {
        parent = componente.getParent();
        posicion = parent.getPosicionComponente(componente.getId());
        componente.desplazarHaciaIzquierda();
    }

    @Override
    public void deshacer() {
        componente.getParent().eliminarComponente(componente.getParent().getPosicionComponente(componente.getId()));
        parent.agregarComponente(componente, posicion);
    }

    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }
}
