/*
 * Declares an iterable sequence of DocumentNode with length, indexed access, string lookup,
 * selection, normalization and text content.
 */
package app.text;

public interface NodeList extends Iterable<DocumentNode> {
	int getLength();
	DocumentNode item(int index);
	int indexOf(String item);
	NodeList select(String selector, String arr);
	NodeList normalized();
	String textContent();
}
