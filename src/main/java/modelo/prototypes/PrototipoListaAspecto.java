/*
 * Keeps a single, lazily built prototype list of eight Aspecto names and hands out independent
 * copies of it. Clone returns a new ArrayList holding a clone of each Aspecto, so changes made by
 * callers never reach the prototype.
 */
package modelo.prototypes;

import java.util.ArrayList;

import modelo.Aspecto;

public class PrototipoListaAspecto implements Cloneable {
	
	private static PrototipoListaAspecto INSTANCE = null; 
	private ArrayList<Aspecto> listaAspecto;
	
	private PrototipoListaAspecto() {
		super();
		this.generarListaAspecto();
	}
	
	private void generarListaAspecto() {
		listaAspecto = new ArrayList<Aspecto>();
		
		this.listaAspecto.add(new Aspecto("Nombre de una estructura de adquisición"));
		this.listaAspecto.add(new Aspecto("Nombre de una componente compuesta"));
		this.listaAspecto.add(new Aspecto("Nombre de una componente elemental"));
		this.listaAspecto.add(new Aspecto("Nombre de una estructura derivada"));
		this.listaAspecto.add(new Aspecto("Nombre de los componentes de una estructura derivada"));
		this.listaAspecto.add(new Aspecto("Cabecera de un selector"));
		this.listaAspecto.add(new Aspecto("Elementos presentes en un selector"));
		this.listaAspecto.add(new Aspecto("Símbolos"));
	}
	
	/**
	 * Synchronized, and every getInstance call enters it, so only the first call constructs the
	 * list.
	 */
	private static synchronized void createInstance() {
        if (INSTANCE == null) 
            INSTANCE = new PrototipoListaAspecto(); 
    }
	
	public static PrototipoListaAspecto getInstance() { 
        createInstance(); 
        return INSTANCE; 
    }
	
	/**
	 * Returns an ArrayList<Aspecto> rather than this class, so callers must cast the result to the
	 * list type.
	 */
	@Override
	public Object clone() 
    {
		ArrayList<Aspecto> clonado = new ArrayList<Aspecto>();
        for (Aspecto aspecto : this.listaAspecto)
        	clonado.add((Aspecto)aspecto.clone());
		return clonado; 
    } 

}
