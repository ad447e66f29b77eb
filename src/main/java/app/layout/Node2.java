package app.layout;

/**
 * A node of a document tree, with the settings of the document it belongs to. Each kind of node
 * reports its own type code.
 */
public abstract class Node2 implements Cloneable {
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

    /** Whether the node can hold child nodes. */
    public boolean isComposite() {
        return this instanceof CompositeNode;
    }

    /** The first child of a composite; null for a node that holds none. */
    public Node2 getFirstChild() {
        return this instanceof CompositeNode ? ((CompositeNode) this).firstChild : null;
    }

    /** Whether the node can hold no child nodes. */
    public boolean isLeaf() {
        return !isComposite();
    }

    /** The nearest node above this one whose type code is kind; null when there is none. */
    public Node2 findAncestorOfKind(int kind) {
        for (Node2 node = parentNode; node != null; node = node.parentNode) {
            if (node.getNodeType() == kind) {
                return node;
            }
        }
        return null;
    }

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

    /**
     * A copy of this node that stands in no tree: no parent and no siblings. A composite's copy
     * holds copies of the children in order when deep is set, else no children.
     */
    public Node2 cloneNode(boolean deep) {
        Node2 copy;
        try {
            copy = (Node2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.parentNode = null;
        copy.previous = null;
        copy.next = null;
        if (copy instanceof CompositeNode) {
            CompositeNode composite = (CompositeNode) copy;
            composite.firstChild = null;
            composite.lastChild = null;
            if (deep) {
                for (Node2 child = ((CompositeNode) this).firstChild; child != null; child = child.next) {
                    composite.appendChild(child.cloneNode(true));
                }
            }
        }
        return copy;
    }

    /**
     * A copy of this node that stands in no tree, as cloneNode gives it; when deep is set a
     * composite's children are copied with copyWith too, so that each node copies its own state.
     * The context is handed on to every child copied.
     */
    public Node2 copyWith(boolean deep, Options context) {
        Node2 copy = cloneNode(false);
        if (deep && this instanceof CompositeNode) {
            for (Node2 child = ((CompositeNode) this).firstChild; child != null; child = child.next) {
                ((CompositeNode) copy).appendChild(child.copyWith(true, context));
            }
        }
        return copy;
    }

    /** Gives this node, and every node under it, the settings of the document it now belongs to. */
    public void setDocument(ContextSettings settings) {
        this.settings = settings;
        if (this instanceof CompositeNode) {
            for (Node2 child = ((CompositeNode) this).firstChild; child != null; child = child.next) {
                child.setDocument(settings);
            }
        }
    }
}
