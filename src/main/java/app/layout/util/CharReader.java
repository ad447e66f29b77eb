package app.layout.util;

import app.text.Platform;

/**
 * Reads the chars of a document one at a time, as decoded with its current encoding. A char can
 * be put back, and a position can be marked as read up to.
 */
public class CharReader {
    /** The encoding the chars were decoded with. */
    public Platform encoding;
    /** True while the reader is still inside the document head. */
    public boolean inHead = true;
    /** The position of the last mark; 0 until mark is called. */
    public int markedPosition;

    private final String text;
    private int position;

    /** Reads data decoded with encoding. */
    public CharReader(byte[] data, Platform encoding) {
        this.encoding = encoding;
        this.text = encoding.decode(data);
    }

    public boolean hasNext() {
        return this.position < this.text.length();
    }

    /** The next char; past the end throws IllegalStateException. */
    public char next() {
        if (this.position >= this.text.length()) {
            throw new IllegalStateException("No more chars to read.");
        }
        return this.text.charAt(this.position++);
    }

    /** Puts the last char read back, so next returns it again. */
    public void unread() {
        if (this.position == 0) {
            throw new IllegalStateException("No char to put back.");
        }
        this.position--;
    }

    /** Marks the current position. */
    public void mark() {
        this.markedPosition = this.position;
    }
}
