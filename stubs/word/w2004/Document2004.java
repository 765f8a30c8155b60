/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004;

import java.util.ArrayList;

import word.api.interfaces.IDocument;
import word.api.interfaces.IElement;
import word.utils.Utils;

public class Document2004 implements IDocument {

	public enum Encoding {
		ISO8859_1("ISO-8859-1");

		private final String nombre;

		Encoding(String nombre) {
			this.nombre = nombre;
		}
	}

	private Encoding encoding = Encoding.ISO8859_1;
	private String author = "";
	private String company = "";
	private String description = "";
	private final ArrayList<IElement> elementos = new ArrayList<IElement>();

	@Override
	public void encoding(Encoding encoding) {
		this.encoding = encoding;
	}

	@Override
	public void author(String author) {
		this.author = author;
	}

	@Override
	public void company(String company) {
		this.company = company;
	}

	@Override
	public void description(String description) {
		this.description = description;
	}

	@Override
	public void addEle(IElement element) {
		elementos.add(element);
	}

	@Override
	public String getContent() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"").append(encoding.nombre).append("\" standalone=\"yes\"?>\n");
		sb.append("<?mso-application progid=\"Word.Document\"?>\n");
		sb.append("<w:wordDocument xmlns:w=\"http://schemas.microsoft.com/office/word/2003/wordml\""
				+ " xmlns:o=\"urn:schemas-microsoft-com:office:office\" xml:space=\"preserve\">\n");
		sb.append("<o:DocumentProperties><o:Author>").append(Utils.escapeXml(author)).append("</o:Author><o:Company>")
				.append(Utils.escapeXml(company)).append("</o:Company><o:Description>")
				.append(Utils.escapeXml(description)).append("</o:Description></o:DocumentProperties>\n");
		sb.append("<w:body>\n");
		for (IElement e : elementos) {
			sb.append(e.getContent()).append("\n");
		}
		sb.append("</w:body>\n</w:wordDocument>");
		return sb.toString();
	}
}
