/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements;

import word.api.interfaces.IElement;

/**
 * A number of empty paragraphs.
 */
public class BreakLine implements IElement {

	private final int veces;

	private BreakLine(int veces) {
		this.veces = veces;
	}

	public static BreakLine times(int veces) {
		return new BreakLine(veces);
	}

	public BreakLine create() {
		return this;
	}

	@Override
	public String getContent() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < veces; i++) {
			sb.append("<w:p/>");
		}
		return sb.toString();
	}
}
