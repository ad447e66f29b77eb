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

    /** Whether the walk goes back through the document instead of on. */
    public boolean reversed;

    public static NodeWalker fromNode(Node2 start) {
        return new NodeWalker(start);
    }

    public static NodeWalker fromNodeReversed(Node2 start) {
        NodeWalker walker = new NodeWalker(start);
        walker.reversed = true;
        return walker;
    }

    /**
     * Moves to the next node in document order, or to the one before it for a reversed walk;
     * false at the end. Every node is passed through: the filter and flags are not told apart.
     */
    public boolean moveNext(Object filter, boolean a, boolean b, boolean c, boolean d, boolean e) {
        if (this.current == null) {
            return false;
        }
        this.current = this.reversed ? preceding(this.current) : ElementScope.following(this.current);
        return this.current != null;
    }

    /** The node before node in document order: the last node under its previous sibling, else its parent. */
    public static Node2 preceding(Node2 node) {
        Node2 previous = node.previous;
        if (previous == null) {
            return node.parentNode;
        }
        while (previous instanceof CompositeNode && ((CompositeNode) previous).lastChild != null) {
            previous = ((CompositeNode) previous).lastChild;
        }
        return previous;
    }
}
