package app.layout;

/**
 * Reads the text of a field argument from its scope (TextCell.resolveText): the scope's text is
 * the one item, and a scope without content has none.
 */
public class FieldTextReader {
    public final TextCell cell;
    public String text;
    private boolean read;

    public FieldTextReader(TextCell cell) {
        this.cell = cell;
    }

    /** Whether the argument's text is read without its hidden parts: when it is not hidden. */
    public static boolean isInline(TextCell cell) {
        return !cell.isHidden();
    }

    /** Moves to the next item; false when there is none. */
    public boolean advance(boolean skipHidden, boolean keepBreaks) {
        if (this.read || this.cell.node.isEmpty()) {
            return false;
        }
        this.read = true;
        this.text = TextExtractor.extractText(this.cell.node);
        return true;
    }

    public FieldTextReader current() {
        return this;
    }

    public String getText() {
        return this.text;
    }

    public RichString toRichString() {
        return RichString.parse(this.text);
    }

    public void dispose() {
    }
}
