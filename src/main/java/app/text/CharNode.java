package app.text;

/**
 * A document node for a single character of a text.
 */
public class CharNode extends DocumentNode {
    public final char value;

    public CharNode(char value) {
        this.value = value;
    }

    @Override
    public String getText() {
        return String.valueOf(this.value);
    }

    /** A new node for c; callers that want the same node each time keep it themselves. */
    public static CharNode of(char c) {
        return new CharNode(c);
    }
}
