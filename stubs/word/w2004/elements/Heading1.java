/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements;

public class Heading1 extends Heading {

	private Heading1(String texto) {
		super(1, texto);
	}

	public static Heading1 with(String texto) {
		return new Heading1(texto);
	}
}
