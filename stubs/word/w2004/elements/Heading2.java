/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements;

public class Heading2 extends Heading {

	private Heading2(String texto) {
		super(2, texto);
	}

	public static Heading2 with(String texto) {
		return new Heading2(texto);
	}
}
