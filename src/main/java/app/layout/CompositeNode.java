package app.layout;

/**
 * A document node that holds child nodes, linked in order from firstChild to lastChild. T names
 * the kind of node its children are.
 */
public abstract class CompositeNode<T> extends Node2 implements NodeOwner {
    public Node2 firstChild;
    public Node2 lastChild;
    /** Decides how the resources the node names (images) are loaded; null reads them directly. */
    public ImageResolver imageSource;

    public CompositeNode() {
    }

    public CompositeNode(ContextSettings settings) {
        super(settings);
    }

    /** A node of the document that owner belongs to. */
    public CompositeNode(CompositeNode owner) {
        super(owner);
    }

    public Node2 getFirstChildNode() {
        return this.firstChild;
    }

    /** Whether the node holds at least one child. */
    public boolean hasChildNodes() {
        return this.firstChild != null;
    }

    public Node2 getLastChildNode() {
        return this.lastChild;
    }

    /** The theme fonts of the document the node belongs to; null when it has none. */
    public FontScheme getFontScheme() {
        return getDocument().fontScheme;
    }

    /** The font factory of the document the node belongs to. */
    public FontFactory getFontFactory() {
        return getDocument().fontFactory;
    }

    /** Adds child as the last child of this node; child must stand in no tree. */
    public Node2 appendChild(Node2 child) {
        child.parentNode = this;
        child.previous = this.lastChild;
        child.next = null;
        if (this.lastChild != null) {
            this.lastChild.next = child;
        } else {
            this.firstChild = child;
        }
        this.lastChild = child;
        return child;
    }

    /**
     * The index-th node of the node type among the children, or among all the nodes under this one
     * when deep is set (in document order); index counts from 0, a negative index back from the
     * last (-1 is the last). Null when there is no such node.
     */
    public Node2 getChild(int nodeType, int index, boolean deep) {
        NodeCollection<Node2> nodes = new NodeCollection<>(this, nodeType, deep);
        int count = nodes.getCount();
        int position = index < 0 ? count + index : index;
        return position >= 0 && position < count ? nodes.get(position) : null;
    }
}
