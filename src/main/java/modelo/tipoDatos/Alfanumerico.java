/*
 * Alphanumeric data type whose constructor sets lengths 0 to 20.
 */
package modelo.tipoDatos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import modelo.TipoDatos;

@XmlAccessorType(XmlAccessType.NONE)
public class Alfanumerico extends TipoDatos {
    // ==========================
    // Metodos
    public Alfanumerico() {
        setAlfanumerico(true);
        setLongMin(0);
        setLongMax(20);
        // Called last, after the setters above.
        generarExpresion();
    }
}
