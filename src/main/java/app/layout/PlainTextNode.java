/*
 * Inline box that holds a fixed string counted as one glyph and measured by the layout's computed
 * style.
 */
package app.layout;

public final class PlainTextNode extends InlineBox {

    public String text;

    public PlainTextNode(String text) {
        this.text = text;
    }

    @Override
	public final int getKind() {
		return 9754;
	}

    @Override
	public final int getGlyphCount() {
        return 1;
    }

    @Override
	public final String getDisplayText() {
        return text;
    }

    @Override
	public final int getBidiWidth() {
        // Text must be non-empty here. A leading bidi control mark (RLM, LRM, ALM or U+202A to
        // U+202E) makes the whole node zero wide.
        char c = text.charAt(0);
        if (c == '\u200f' ||  // RLM
            c == '\u200e' ||  // LRM
            c == '\u061C' ||  // ALM
            (c >= '\u202A' && c <= '\u202E')) {
            // LRE, RLE, PDF,
            // LRO, RLO
            return 0;
        }
        return layout.getComputed().measureText(text);
    }

    @Override
	public final InlineBox copy() {
        PlainTextNode node = new PlainTextNode(text);
        copyShape(node);
        return node;
    }
}
