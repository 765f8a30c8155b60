/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements;

import word.api.interfaces.IElement;

/**
 * A paragraph made of pieces of text, taken as given: the caller escapes them.
 */
public class Paragraph implements IElement {

	private final ParagraphPiece[] piezas;

	private Paragraph(ParagraphPiece... piezas) {
		this.piezas = piezas;
	}

	public static Paragraph with(String texto) {
		return new Paragraph(ParagraphPiece.with(texto));
	}

	public static Paragraph withPieces(ParagraphPiece... piezas) {
		return new Paragraph(piezas);
	}

	public Paragraph create() {
		return this;
	}

	@Override
	public String getContent() {
		StringBuilder sb = new StringBuilder("<w:p>");
		for (ParagraphPiece p : piezas) {
			sb.append(p.getContent());
		}
		return sb.append("</w:p>").toString();
	}
}
