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

    public ElementScope(Node2 startNode, boolean startInclusive, Node2 endNode, boolean endInclusive) {
        this.startNode = startNode;
        this.startInclusive = startInclusive;
        this.endNode = endNode;
        this.endInclusive = endInclusive;
    }
}
