/*
 * Builds a singleton prototype list of PropiedadLinea entries, one per property loaded by
 * PrototipoListaPropiedades, keeping only each property's name. Clone gives callers an ArrayList
 * of cloned entries.
 */
package modelo.prototypes;

import java.util.ArrayList;

import modelo.Propiedad;
import modelo.PropiedadLinea;

public class PrototipoListaPropiedadLinea implements Cloneable {
	private static PrototipoListaPropiedadLinea INSTANCE = null; 
	private ArrayList<PropiedadLinea> propiedades;
	
	private PrototipoListaPropiedadLinea() {
		super();
		this.generarPropiedades();
	}
	
	private static synchronized void createInstance() { 
        if (INSTANCE == null) { 
            INSTANCE = new PrototipoListaPropiedadLinea(); 
        }
    }
	
	public static PrototipoListaPropiedadLinea getInstance() { 
        createInstance(); 
        return INSTANCE; 
    }
	
	/**
	 * Loading goes through abrir, so if the stored list cannot be read, the defaults are generated
	 * and saved before the names are copied. Entries follow the order of the loaded list. The
	 * method is public, so calling it again rebuilds the list from storage.
	 */
	public void generarPropiedades() {
		PrototipoListaPropiedades manager = new PrototipoListaPropiedades();
		manager.abrir();
		this.propiedades = new ArrayList<PropiedadLinea>();
		
		for (Propiedad p:manager.getPropiedades()) {
			PropiedadLinea pl = new PropiedadLinea(p.getNombre());
			this.propiedades.add(pl);
		}
	}
	
	@Override
	public Object clone() 
    {
		ArrayList<PropiedadLinea> clonado = new ArrayList<PropiedadLinea>();
        for (PropiedadLinea p : this.propiedades)
        	clonado.add((PropiedadLinea)p.clone());
		return clonado; 
    } 
	
}
