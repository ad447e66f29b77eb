package app.layout;

/**
 * A node whose content stands in another composite, its target (NodeIterator.unwrapDeep reads
 * the first node of the target as the first node under a reference).
 */
public abstract class ReferenceNode extends CompositeNode {
    public CompositeNode target;

    public ReferenceNode(ContextSettings settings) {
        super(settings);
    }

    @Override
    public int getNodeKind() {
        return 2;
    }

    /** The composite that holds the content; null when the reference has none. */
    public CompositeNode getTarget() {
        return this.target;
    }
}
