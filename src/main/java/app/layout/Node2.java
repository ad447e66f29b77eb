package app.layout;

/**
 * A node of a document tree, with the settings of the document it belongs to. Each kind of node
 * reports its own type code.
 */
public abstract class Node2 {
    public ContextSettings settings;

    public Node2() {
    }

    public Node2(ContextSettings settings) {
        this.settings = settings;
    }

    public abstract int getNodeType();
}
