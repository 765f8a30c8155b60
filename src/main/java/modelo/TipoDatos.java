/*
 * Describes the data type a property value must follow. Boolean flags pick one kind (alphanumeric,
 * numeric, range or binary), and generarExpresion turns those flags and the length bounds into a
 * validation regex, then calls generarDescripcion for a matching Spanish text. Callers set the
 * flags first and then call generarExpresion, because the setters alone never refresh the regex or
 * the description. JAXB maps the annotated fields to XML attributes and uses the id as the XML
 * identifier.
 */
package modelo;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSeeAlso;

import modelo.tipoDatos.Alfanumerico;
import modelo.tipoDatos.Binario;
import modelo.tipoDatos.Numerico;
import modelo.tipoDatos.Rango;

/**
 * With access type NONE only the annotated fields reach XML, and XmlSeeAlso lets JAXB bind the
 * four subclasses where the declared type is TipoDatos.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({
	Alfanumerico.class,
	Numerico.class,
	Rango.class,
	Binario.class
	})
public class TipoDatos implements Cloneable  {
	
	@XmlID
	private String id;
	
	@XmlAttribute(name="Nulo")
	private boolean nulo;
	@XmlAttribute(name="Alfanumerico")
	private boolean alfanumerico;
	@XmlAttribute(name="Numerico")
	private boolean numerico;
	@XmlAttribute(name="Rango")
	private boolean rango;
	@XmlAttribute(name="Binario")
	private boolean binario;
	@XmlAttribute(name="NoNegativo")
	private boolean noNegativo;
	
	@XmlAttribute(name="LongitudMaxima")
	private int longMax;
	@XmlAttribute(name="LongitudMinima")
	private int longMin;
	
	@XmlAttribute(name="ExpresionRegular")
	private String expresionRegular;
	@XmlAttribute(name="Descripcion")
	private String descripcion;
	
	// Each new instance gets a random UUID id and allows null. It starts with no kind flag set and
	// with an empty regex and description.
	public TipoDatos() {
		super();
		this.id = UUID.randomUUID().toString();
		this.nulo = true;
		this.alfanumerico=false;
		this.numerico=false;
		this.rango=false;
		this.binario=false;
		this.noNegativo=false;
		this.longMax=0;
		this.longMin=0;
		this.expresionRegular="";
		this.descripcion="";
	}
	
	// The copy is always a plain TipoDatos with the same id and flags. Its descripcion and
	// expresionRegular are rebuilt by generarExpresion rather than copied.
	@Override
	public Object clone() 
    {
		TipoDatos clonado = new TipoDatos();
		clonado.setAlfanumerico(this.alfanumerico);
		clonado.setBinario(this.binario);
		clonado.setId(id);
		clonado.setLongMax(this.longMax);
		clonado.setLongMin(this.longMin);
		clonado.setNoNegativo(this.noNegativo);
		clonado.setNulo(this.nulo);
		clonado.setNumerico(this.numerico);
		clonado.setRango(this.rango);
		clonado.generarExpresion();
		return clonado; 
    } 
	
	// Checks the kinds in the same priority as generarExpresion, so if several flags are set only
	// the first of alfanumerico, numerico, rango and binario counts. With none set, the
	// description becomes empty.
	protected void generarDescripcion() {
		StringBuffer sb = new StringBuffer();
		
		if (this.isAlfanumerico()) {
			sb.append("alfanumérico de longitud entre "+this.longMin+" y "+this.longMax+".");
		}
		else {
			if (this.isNumerico())
				if (this.noNegativo)
					sb.append("numérico no negativo");
				else
					sb.append("numérico");
			else {
				if (this.isRango())
					sb.append("rango de valores (p.e. [1,5])");
				else {
					if (this.isBinario())
						sb.append("binario (\"si\" o \"no\")");
				}
			}
		}
		this.descripcion = sb.toString();
	}
	
	// Every pattern ends in ?, so an empty value also matches. For example, alfanumerico with
	// longMin 2 and longMax 10 gives (.{2,10})?. With no kind flag set, the previous regex is
	// kept.
	public void generarExpresion() {
		if (this.isAlfanumerico()) {
			expresionRegular = "(.{"+this.longMin+","+this.longMax+"})?";
		}
		else {
			if (this.isNumerico())
				if (this.noNegativo)
					expresionRegular = "(([0-9]+(\\.[0-9]+)?))?";
				else
					expresionRegular = "((-)?([0-9]+(\\.[0-9]+)?))?";
			else {
				if (this.isRango()) {
					String numero = "([0-9]+(\\.[0-9]+)?)";
					expresionRegular = "(\\["+numero+","+numero+"\\])?";
				}
				else {
					if (this.isBinario())
						expresionRegular = "(si|no)?";
				}
			}
		}
		// The description is regenerated on every call so that it stays in step with the regex.
		this.generarDescripcion();
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getExpresionRegular() {
		return expresionRegular;
	}

	public String getId() {
		return id;
	}

	public int getLongMax() {
		return longMax;
	}

	public int getLongMin() {
		return longMin;
	}

	public boolean isAlfanumerico() {
		return alfanumerico;
	}

	public boolean isBinario() {
		return binario;
	}

	public boolean isNoNegativo() {
		return noNegativo;
	}

	public boolean isNulo() {
		return nulo;
	}

	public boolean isNumerico() {
		return numerico;
	}

	public boolean isRango() {
		return rango;
	}

	// Clears only the four kind flags. Nulo, noNegativo, the lengths, the regex and the
	// description keep their values until generarExpresion runs again.
	public void reset() {
		this.alfanumerico = false;
		this.numerico = false;
		this.binario = false;
		this.rango = false;
	}

	public void setAlfanumerico(boolean alfanumerico) {
		this.alfanumerico = alfanumerico;
	}

	public void setBinario(boolean binario) {
		this.binario = binario;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setExpresionRegular(String expresionRegular) {
		this.expresionRegular = expresionRegular;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setLongMax(int longMax) {
		this.longMax = longMax;
	}

	public void setLongMin(int longMin) {
		this.longMin = longMin;
	}

	public void setNoNegativo(boolean noNegativo) {
		this.noNegativo = noNegativo;
	}

	// Changing nulo also empties the regex, so generarExpresion must be called again to restore
	// it.
	public void setNulo(boolean nulo) {
		this.nulo = nulo;
		this.expresionRegular = "";
	}

	public void setNumerico(boolean numerico) {
		this.numerico = numerico;
	}

	public void setRango(boolean rango) {
		this.rango = rango;
	}
}
