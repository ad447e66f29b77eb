package app.text;

/**
 * Steps through the code points of a string. A valid surrogate pair gives one code point; a lone
 * surrogate is given as it is.
 */
public final class CodePointIterator {
    private String text;
    private int index;

    public CodePointIterator(String text) {
        reset(text);
    }

    /** Starts again at the beginning of text. */
    public void reset(String text) {
        this.text = text;
        this.index = 0;
    }

    public boolean hasNext() {
        return this.index < this.text.length();
    }

    public int next() {
        char c = this.text.charAt(this.index++);
        if (Character.isHighSurrogate(c) && this.index < this.text.length()
                && Character.isLowSurrogate(this.text.charAt(this.index))) {
            return Character.toCodePoint(c, this.text.charAt(this.index++));
        }
        return c;
    }
}
