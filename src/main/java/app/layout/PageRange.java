package app.layout;

/**
 * A run of text in a document, with its run format.
 */
public class PageRange extends Item {
    public String text;

    public PageRange(ContextSettings document, String text, ElementRun format) {
        super(document, format);
        this.text = text;
    }

    @Override
    public int getNodeType() {
        // Node type 21: a text run.
        return 21;
    }
}
