package app.layout;

/**
 * A node of a document tree, with the settings of the document it belongs to.
 */
public class Node2 {
    public ContextSettings settings;

    public Node2() {
    }

    public Node2(ContextSettings settings) {
        this.settings = settings;
    }
}
