/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.utils;

public class Utils {

	/**
	 * Writes "&" and every character outside ASCII as a character reference, so the text reads the
	 * same in whatever charset the document is saved. "<", ">" and '"' are left to the caller.
	 */
	public static String replaceSpecialCharacters(String texto) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (c == '&') {
				sb.append("&amp;");
			} else if (c > 127) {
				sb.append("&#").append((int) c).append(';');
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes plain text for the document: the special characters plus "<", ">" and '"'.
	 */
	public static String escapeXml(String texto) {
		return replaceSpecialCharacters(texto).replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
