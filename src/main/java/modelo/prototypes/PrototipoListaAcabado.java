/*
 * Holds the fixed prototype list of two Acabado entries as a lazily created singleton. Callers get
 * their own working list by calling clone on the instance, which returns an ArrayList of cloned
 * Acabado objects rather than a PrototipoListaAcabado.
 */
package modelo.prototypes;

import java.util.ArrayList;

import modelo.Acabado;

public class PrototipoListaAcabado implements Cloneable {
	
	private static PrototipoListaAcabado INSTANCE = null; 
	private ArrayList<Acabado> acabados;
	
	private PrototipoListaAcabado() {
		super();
		this.generarAcabados();
	}
	
	private void generarAcabados() {
		acabados = new ArrayList<Acabado>();
		
		acabados.add(new Acabado("Agregados", 5));
		acabados.add(new Acabado("Especializados", 5));
		
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	private static synchronized void createInstance() 
    { 
        if (INSTANCE == null) 
        	INSTANCE = new PrototipoListaAcabado(); 
    }
	
	public static PrototipoListaAcabado getInstance() 
    { 
    	createInstance(); 
    	return INSTANCE; 
    }
	
	@Override
	public Object clone() 
    {
		ArrayList<Acabado> clonados = new ArrayList<Acabado>();
        for (Acabado acabado : this.acabados)
        	clonados.add((Acabado)acabado.clone());
		return clonados; 
    } 
}
