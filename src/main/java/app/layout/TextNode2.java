/*
 * Layout element wrapping a string; its length is the string length and its content a text run
 * built from the same string.
 */
package app.layout;

import app.text.LayoutElement;

public final class TextNode2 extends LayoutElement {

	public String text;
    public TextRunItem textRun;

	@Override
	public final int length() {
		return this.text.length();
	}

	@Override
	public final TextRunItem getContent() {
		return this.textRun;
	}

    public TextNode2(String t) {
        super(10);
        this.text = t;
        this.textRun = new TextRunItem(t);
    }
}
