package app.text;

/**
 * A node of a document, as a node list holds it.
 */
public abstract class DocumentNode {
    /**
     * The text the node stands for.
     */
    public abstract String getText();
}
