package app.layout;

/**
 * A document node that holds content, as opposed to a node that only marks a place.
 */
public abstract class ContentNode extends Node2 {
    /** The formatting of the content. */
    public Emitter properties;

    public ContentNode(CompositeNode parent, Emitter properties) {
        super(parent);
        this.properties = properties;
    }

    /** Whether the node bounds visible content in a paragraph's text (TextSelectionSource): a node with content does. */
    public boolean isBlockBoundary() {
        return true;
    }

    /** The formatting of the content. */
    public Emitter getFormat() {
        return properties;
    }
}
