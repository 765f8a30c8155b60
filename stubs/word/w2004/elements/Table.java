/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements;

import java.util.ArrayList;

import word.api.interfaces.IElement;
import word.utils.Utils;
import word.w2004.elements.tableElements.TableEle;

/**
 * A bordered table: one header row of plain text (bold, escaped here) and one row of paragraphs
 * per TD call.
 */
public class Table implements IElement {

	private String[] cabecera = new String[0];
	private final ArrayList<Paragraph[]> filas = new ArrayList<Paragraph[]>();
	private boolean repetirCabecera = false;

	/**
	 * TH takes the header's texts (String), TD a row of cells (Paragraph).
	 */
	public void addTableEle(TableEle tipo, Object... celdas) {
		if (tipo == TableEle.TH) {
			cabecera = (String[]) celdas;
		} else {
			filas.add((Paragraph[]) celdas);
		}
	}

	public void setRepeatTableHeaderOnEveryPage() {
		repetirCabecera = true;
	}

	@Override
	public String getContent() {
		StringBuilder sb = new StringBuilder("<w:tbl><w:tblPr><w:tblW w:w=\"0\" w:type=\"auto\"/><w:tblBorders>");
		for (String borde : new String[] {"top", "left", "bottom", "right", "insideH", "insideV"}) {
			sb.append("<w:").append(borde).append(" w:val=\"single\" w:sz=\"4\" w:space=\"0\" w:color=\"000000\"/>");
		}
		sb.append("</w:tblBorders></w:tblPr>\n<w:tr>");
		if (repetirCabecera) {
			sb.append("<w:trPr><w:tblHeader/></w:trPr>");
		}
		for (String c : cabecera) {
			sb.append("<w:tc><w:p><w:r><w:rPr><w:b/></w:rPr><w:t>").append(Utils.escapeXml(c)).append("</w:t></w:r></w:p></w:tc>");
		}
		sb.append("</w:tr>\n");
		for (Paragraph[] fila : filas) {
			sb.append("<w:tr>");
			for (Paragraph p : fila) {
				sb.append("<w:tc>").append(p.getContent()).append("</w:tc>");
			}
			sb.append("</w:tr>\n");
		}
		return sb.append("</w:tbl>").toString();
	}
}
