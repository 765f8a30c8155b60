/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.api.interfaces;

import word.w2004.Document2004;

/**
 * A document: its properties and its body elements, in the order they are added.
 */
public interface IDocument {

	void encoding(Document2004.Encoding encoding);

	void author(String author);

	void company(String company);

	void description(String description);

	void addEle(IElement element);

	/**
	 * @return the whole document as WordprocessingML
	 */
	String getContent();
}
