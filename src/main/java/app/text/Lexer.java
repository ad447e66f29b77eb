package app.text;

/**
 * Reads the characters of a text one at a time; next and peek give -1 at the end.
 */
public final class Lexer {
    public final String text;
    public int position;

    public Lexer(String text) {
        this.text = text;
    }

    /** The next character, consumed, or -1 when none is left. */
    public int next() {
        if (this.position >= this.text.length()) {
            return -1;
        }
        return this.text.charAt(this.position++);
    }

    /** The next character without consuming it, or -1 when none is left. */
    public int peek() {
        if (this.position >= this.text.length()) {
            return -1;
        }
        return this.text.charAt(this.position);
    }
}
