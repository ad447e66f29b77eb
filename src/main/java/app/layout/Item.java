package app.layout;

/**
 * An inline node of a paragraph, written with the run format it carries.
 */
public abstract class Item extends Node2 {
    public ElementRun format;
    /** The text the node carries (a run's characters); null for a node without text. */
    public String text;

    public Item(ContextSettings document, ElementRun format) {
        super(document);
        this.format = format;
    }
}
