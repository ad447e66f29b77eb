package app.layout;

/**
 * A run of a paragraph that carries text: a text run or a field.
 */
public abstract class TextPiece extends StyleHolder {
    /** The run's text; null until text is read for it. */
    public String text;

    /**
     * The run's text, or "" while it has none, so that read text can be appended to it.
     */
    public String getText() {
        return this.text == null ? "" : this.text;
    }
}
