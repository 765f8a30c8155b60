/*
 * Numeric data type: the constructor sets the numeric flag, then calls generarExpresion; other
 * settings keep what TipoDatos sets.
 */
package modelo.tipoDatos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import modelo.TipoDatos;

@XmlAccessorType(XmlAccessType.NONE)
public class Numerico extends TipoDatos {
    // ==========================
    // Metodos
    public Numerico() {

        setNumerico(true);
        generarExpresion();
    }
}
