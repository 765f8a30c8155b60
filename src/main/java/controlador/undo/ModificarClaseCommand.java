package controlador.undo;

import modelo.Componente;

/**
 * First ejecutar records the component's index in its parent and calls modificarClase. deshacer
 * puts the original back and keeps the replacement so that redo reinserts it.
 */
public class ModificarClaseCommand extends Command {

    private Componente componente;
    private Componente componenteCreada = null;
    private int posicion;

    @Override
    public void ejecutar() {
        if (componenteCreada == null) {            
            // The index is taken before modificarClase, since afterwards that slot holds the
            // replacement.
            posicion = componente.getParent().getPosicionComponente(componente.getId());
            componente.modificarClase();
        } else {
            componente.getParent().eliminarComponente(posicion);
            componente.getParent().agregarComponente(componenteCreada, posicion);
            // actualizar los símbolos del padre
            componente.getParent().actualizarSimbolos();
        }
    }

    @Override
    public void deshacer() {
        // The replacement now at posicion is saved for redo before the original is restored.
        componenteCreada = (Componente) componente.getParent().getComponentes().get(posicion);
        componente.getParent().eliminarComponente(posicion);
        componente.getParent().agregarComponente(componente, posicion);
        // actualizar los símbolos del padre
        componente.getParent().actualizarSimbolos();
    }

    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }
}
