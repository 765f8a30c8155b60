/*
 * Holds the catalogue of properties, each with its data type, and persists it through
 * PrototipoPropiedadesDAO as XML rooted at ListadoPropiedades. The list stays null after
 * construction until abrir, generarPropiedades or setPropiedades fills it. Abrir loads the stored
 * copy and, if reading fails, falls back to the built-in defaults and writes them back, so the
 * next load finds stored data. Clone hands out a list of copied Propiedad objects instead of the
 * shared one.
 */
package modelo.prototypes;

import datos.PrototipoPropiedadesDAO;

import java.util.ArrayList;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import modelo.Propiedad;
import modelo.TipoDatos;
import modelo.tipoDatos.Alfanumerico;
import modelo.tipoDatos.Binario;
import modelo.tipoDatos.Rango;

@XmlRootElement(name="ListadoPropiedades")
@XmlAccessorType(XmlAccessType.NONE)
public class PrototipoListaPropiedades implements Cloneable {

	@XmlElement(name="Propiedad")
	private ArrayList<Propiedad> propiedades;
	
	/**
	 * Writes this whole object through the DAO singleton, so the list must be filled first.
	 */
	public void guardar() {
		PrototipoPropiedadesDAO dao = PrototipoPropiedadesDAO.getInstance();
		dao.guardarPrototipo(this);
	}
	
	/**
	 * Only a JAXBException triggers the fallback to defaults. The loaded object's list replaces
	 * the current one as the same reference.
	 */
	public void abrir() {
		PrototipoPropiedadesDAO dao = PrototipoPropiedadesDAO.getInstance();
		try {
			PrototipoListaPropiedades p = dao.abrirPrototipo();
			this.propiedades = p.getPropiedades();
		} catch (JAXBException e) {
			this.generarPropiedades();
			this.guardar();
		}
	}
		
	/**
	 * Replaces the list with 23 defaults: the first five get true as the third argument and the
	 * remaining eighteen get false. Each property receives its own new TipoDatos, so no two share
	 * a type instance, and the second argument is always null.
	 */
	public void generarPropiedades() {
		this.propiedades = new ArrayList<Propiedad>();
		
		TipoDatos t;
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Origen", null, true, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Dominio", null, true, t)); 
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Operación", null, true, t));
		t = new Binario();
		propiedades.add(new Propiedad("Editable", null, true, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Descripción", null, true, t)); 
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Columna asociada", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Control asociado", null, false, t)); 
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Ejemplo", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Etiqueta en columnas", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Etiqueta en formularios", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Formato", null, false, t));
		t = new Rango();
		propiedades.add(new Propiedad("Rango", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Clave primaria", null, false, t));
		t = new Binario();
		propiedades.add(new Propiedad("Obligatorio", null, false, t));
		t = new Rango();
		propiedades.add(new Propiedad("Rango razonable", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Sinónimo", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Tabla asociada", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Tipo de unidades", null, false, t));
		
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Prop. Auxiliar 1", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Prop. Auxiliar 2", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Prop. Auxiliar 3", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Prop. Auxiliar 4", null, false, t));
		t = new Alfanumerico();
		propiedades.add(new Propiedad("Prop. Auxiliar 5", null, false, t));
	}
	
	public ArrayList<Propiedad> getPropiedades() {
		return propiedades;
	} 

	public void setPropiedades(ArrayList<Propiedad> propiedades) {
		this.propiedades = propiedades;
	}

	/**
	 * Returns an ArrayList<Propiedad>, not a PrototipoListaPropiedades. Each element is cloned, so
	 * changes to the copy do not reach this list.
	 */
	@Override
	public Object clone() 
    {
		ArrayList<Propiedad> clonado = new ArrayList<Propiedad>();
        for (Propiedad p : this.propiedades)
        	clonado.add((Propiedad)p.clone());
		return clonado; 
    }   
}
