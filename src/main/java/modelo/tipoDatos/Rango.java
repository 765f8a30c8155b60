/*
 * Range data type: the constructor sets the range flag, then calls generarExpresion.
 */
package modelo.tipoDatos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import modelo.TipoDatos;

@XmlAccessorType(XmlAccessType.NONE)
public class Rango extends TipoDatos {
    // ==========================
    // Metodos
    public Rango() {
        setRango(true);
        generarExpresion();
    }
}
