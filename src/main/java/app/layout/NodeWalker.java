package app.layout;

/**
 * Walks a document tree node by node; current is the node the walk stands on.
 */
public class NodeWalker {
    /** A walker that stands on no node, for sources that are not read from a document. */
    public static final NodeWalker EMPTY = new NodeWalker(null);

    public Node2 current;

    public NodeWalker(Node2 start) {
        this.current = start;
    }
}
