package app.layout;

/**
 * Merges nodes of the source document into the target document.
 */
public class NodeMerger {
    public CompositeNode source;
    public CompositeNode target;
    public MergeContext context;

    public NodeMerger(CompositeNode source, CompositeNode target, MergeContext context) {
        this.source = source;
        this.target = target;
        this.context = context;
    }

    /**
     * A copy of node that belongs to the target document, with copies of its descendants when deep
     * is set. A null node gives null. options is not used here.
     */
    public Node2 merge(Node2 node, boolean deep, Options options) {
        if (node == null) {
            return null;
        }
        Node2 copy = node.cloneNode(deep);
        copy.setDocument(this.target.settings);
        return copy;
    }
}
