/*
 * Stand-in (stubs/) for the Word-document library that utils/MSWordUtils uses and no registry
 * serves: only what MSWordUtils calls, writing Word 2003 XML (WordprocessingML).
 */
package word.api.interfaces;

/**
 * A piece of the document body.
 */
public interface IElement {

	/**
	 * @return the element as WordprocessingML
	 */
	String getContent();
}
