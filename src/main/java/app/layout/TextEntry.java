package app.layout;

/**
 * A piece of text collected in a content block.
 */
public class TextEntry {
    public final String text;

    public TextEntry(String text) {
        this.text = text;
    }
}
