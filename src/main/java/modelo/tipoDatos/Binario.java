/*
 * Binary data type: its constructor sets the binary flag, then calls generarExpresion, in that
 * order.
 */
package modelo.tipoDatos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import modelo.TipoDatos;

@XmlAccessorType(XmlAccessType.NONE)
public class Binario extends TipoDatos {
    // ==========================
    // Metodos
    public Binario() {
        setBinario(true);
        generarExpresion();
    }
}
