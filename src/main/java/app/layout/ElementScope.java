package app.layout;

/**
 * The part of a document between a start node and an end node. Each end says whether the node
 * itself belongs to the scope.
 */
public class ElementScope {
    public Node2 startNode;
    public boolean startInclusive;
    public Node2 endNode;
    public boolean endInclusive;

    /** The scope of no nodes: it has neither a start nor an end node. */
    public static final ElementScope EMPTY = new ElementScope(null, false, null, false);

    public ElementScope(Node2 startNode, boolean startInclusive, Node2 endNode, boolean endInclusive) {
        this.startNode = startNode;
        this.startInclusive = startInclusive;
        this.endNode = endNode;
        this.endInclusive = endInclusive;
    }

    /** Whether the scope holds no nodes, as the scope without a start or an end node does. */
    public boolean isEmpty() {
        return this.startNode == null || this.endNode == null;
    }
}
