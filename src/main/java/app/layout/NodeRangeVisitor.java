package app.layout;

/**
 * Visits the marks of two node types (a range's start and end) that a node import passes:
 * visitNode for each mark, visitRange for the part between a start and its end, flush when the
 * import is over.
 */
public abstract class NodeRangeVisitor {
    public final int startType;
    public final int endType;

    public NodeRangeVisitor(int startType, int endType) {
        this.startType = startType;
        this.endType = endType;
    }

    public abstract void flush();

    public abstract void visitNode(Node2 node);

    /** Visits the marks of the two types from start to end, both taken in. */
    public void visitRange(Node2 start, Node2 end) {
        for (Node2 node : new ElementScope(start, true, end, true)) {
            if (node.getNodeType() == this.startType || node.getNodeType() == this.endType) {
                visitNode(node);
            }
        }
    }
}
