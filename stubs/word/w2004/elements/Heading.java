/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements;

import word.api.interfaces.IElement;
import word.utils.Utils;

/**
 * A heading paragraph of the given level, in bold at a size that falls with the level. Its text
 * is plain and escaped here.
 */
public abstract class Heading implements IElement {

	private final int nivel;
	private final String texto;

	Heading(int nivel, String texto) {
		this.nivel = nivel;
		this.texto = texto;
	}

	public IElement create() {
		return this;
	}

	@Override
	public String getContent() {
		return "<w:p><w:pPr><w:pStyle w:val=\"Heading" + nivel + "\"/></w:pPr><w:r><w:rPr><w:b/><w:sz w:val=\""
				+ (36 - 4 * nivel) + "\"/></w:rPr><w:t>" + Utils.escapeXml(texto) + "</w:t></w:r></w:p>";
	}
}
