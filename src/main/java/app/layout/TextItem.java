package app.layout;

/**
 * A list item that holds a piece of text; adjacent text items are merged by the list.
 */
public class TextItem extends ListItem {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }
}
