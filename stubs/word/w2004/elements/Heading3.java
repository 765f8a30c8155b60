/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements;

public class Heading3 extends Heading {

	private Heading3(String texto) {
		super(3, texto);
	}

	public static Heading3 with(String texto) {
		return new Heading3(texto);
	}
}
