package controlador.undo;

import java.util.ArrayList;
import java.util.List;

import modelo.Componente;
import modelo.ComponenteCompuesta;

/**
 * First ejecutar records the component's index in its parent and calls modificarClase. deshacer
 * puts the original back, with the children a compound lifted, and keeps the replacement so that
 * redo reinserts it.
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
            // A compound's children are lifted again right after the replacement.
            for (int i = 0; i < hijos().size(); i++) {
                componente.getParent().agregarComponente(hijos().get(i), posicion + 1 + i);
            }
            // actualizar los símbolos del padre
            componente.getParent().actualizarSimbolos();
        }
    }

    @Override
    public void deshacer() {
        // The replacement now at posicion is saved for redo before the original is restored.
        componenteCreada = componente.getParent().getComponentes().get(posicion);
        componente.getParent().eliminarComponente(posicion);
        // The children a compound lifted leave the parent and go back inside it.
        for (Componente c : hijos()) {
            componente.getParent().eliminarComponente(posicion);
            c.setParent((ComponenteCompuesta) componente);
        }
        componente.getParent().agregarComponente(componente, posicion);
        // actualizar los símbolos del padre
        componente.getParent().actualizarSimbolos();
        if (componente instanceof ComponenteCompuesta) {
            ((ComponenteCompuesta) componente).actualizarSimbolos();
        }
    }

    private List<Componente> hijos() {
        return componente instanceof ComponenteCompuesta ? ((ComponenteCompuesta) componente).getComponentes()
                : new ArrayList<Componente>();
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
