package app.layout;

/**
 * A place in the document: a node and an offset in its text.
 */
public class NodePosition {
    public Node2 node;
    public int offset;

    public NodePosition(Node2 node, int offset) {
        this.node = node;
        this.offset = offset;
    }

    public Node2 getNode() {
        return node;
    }

    public ContextSettings getDocument() {
        return node.getDocument();
    }
}
