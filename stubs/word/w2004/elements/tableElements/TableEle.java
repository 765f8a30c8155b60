/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.w2004.elements.tableElements;

/**
 * Kinds of table rows: the header (TH) and the data rows (TD).
 */
public enum TableEle {
	TH, TD
}
