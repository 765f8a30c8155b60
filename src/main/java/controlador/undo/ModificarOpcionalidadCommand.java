package controlador.undo;

import modelo.Componente;

/**
 * modificarOpcionalidad is used for both directions, so it is treated as a toggle.
 */
public class ModificarOpcionalidadCommand extends Command{
    
    Componente componente;

    @Override
    public void ejecutar() {
        componente.modificarOpcionalidad();
    }

    @Override
    public void deshacer() {
        componente.modificarOpcionalidad();
    }
    
    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }
}
