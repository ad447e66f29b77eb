package app.layout;

/**
 * A document node that holds child nodes, linked in order from firstChild to lastChild.
 */
public abstract class CompositeNode extends Node2 {
    public Node2 firstChild;
    public Node2 lastChild;

    public CompositeNode() {
    }

    public CompositeNode(ContextSettings settings) {
        super(settings);
    }

    /** The theme fonts of the document the node belongs to; null when it has none. */
    public FontScheme getFontScheme() {
        return getDocument().fontScheme;
    }

    /** The font factory of the document the node belongs to. */
    public FontFactory getFontFactory() {
        return getDocument().fontFactory;
    }
}
