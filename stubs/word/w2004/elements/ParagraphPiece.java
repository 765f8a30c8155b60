/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements;

/**
 * A run of text, optionally coloured (hex RGB) and sized (points). Its text is taken as given:
 * the caller escapes it.
 */
public class ParagraphPiece {

	private final String texto;
	private String color;
	private String tamanyo;

	private ParagraphPiece(String texto) {
		this.texto = texto;
	}

	public static ParagraphPiece with(String texto) {
		return new ParagraphPiece(texto);
	}

	public ParagraphPiece withStyle() {
		return this;
	}

	public ParagraphPiece textColor(String color) {
		this.color = color;
		return this;
	}

	public ParagraphPiece fontSize(String tamanyo) {
		this.tamanyo = tamanyo;
		return this;
	}

	public ParagraphPiece create() {
		return this;
	}

	String getContent() {
		StringBuilder sb = new StringBuilder("<w:r>");
		if (color != null || tamanyo != null) {
			sb.append("<w:rPr>");
			if (color != null) {
				sb.append("<w:color w:val=\"").append(color).append("\"/>");
			}
			if (tamanyo != null) {
				// Word sizes text in half-points.
				sb.append("<w:sz w:val=\"").append(2 * Integer.parseInt(tamanyo)).append("\"/>");
			}
			sb.append("</w:rPr>");
		}
		return sb.append("<w:t>").append(texto).append("</w:t></w:r>").toString();
	}
}
