package app.layout;

/** A node of plain text in a tree of markup tokens. */
public class TextTag extends ParseNode {
    public String text;

    public TextTag(String text) {
        this.text = text;
    }
}
