package controlador.undo;

import modelo.Componente;

/**
 * modicarOpcionalidad is used for both directions, so it is treated as a toggle.
 */
public class ModificarOpcionalidadCommand extends Command{
    
    Componente componente;

    @Override
    public void ejecutar() {
        componente.modicarOpcionalidad();
    }

    @Override
    public void deshacer() {
        componente.modicarOpcionalidad();
    }
    
    public Componente getComponente() {
        return componente;
    }

    public void setComponente(Componente componente) {
        this.componente = componente;
    }
}
