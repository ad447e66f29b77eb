package app.layout;

/**
 * The run of a text element: the text it holds.
 */
public final class TextRunItem {
    public final String text;

    public TextRunItem(String text) {
        this.text = text;
    }
}
