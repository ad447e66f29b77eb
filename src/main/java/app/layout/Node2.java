package app.layout;

/**
 * A node of a document tree, with the settings of the document it belongs to. Each kind of node
 * reports its own type code.
 */
public abstract class Node2 {
    public ContextSettings settings;
    /** The node that holds this one; null while the node is not in a tree. */
    public Node2 parentNode;
    /** The siblings before and after this node under the same parent; null at either end. */
    public Node2 previous;
    public Node2 next;

    public Node2() {
    }

    public Node2(ContextSettings settings) {
        this.settings = settings;
    }

    /** A node of the document that owner belongs to; a null owner gives a node of no document. */
    public Node2(CompositeNode owner) {
        this.settings = owner == null ? null : owner.settings;
    }

    public abstract int getNodeType();

    public Node2 getParentNode() {
        return parentNode;
    }

    /** The document this node belongs to, as given to its constructor. */
    public ContextSettings getDocument() {
        return settings;
    }

    /**
     * Whether a traversal goes on after a visitor's answer: 2 stops it, any other answer lets it
     * continue.
     */
    public static boolean continueVisit(int action) {
        return action != 2;
    }
}
