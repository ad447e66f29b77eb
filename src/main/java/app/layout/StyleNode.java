package app.layout;

/**
 * A node of a style tree. It holds its content and its child nodes, linked in order from
 * firstChild to lastChild.
 */
public class StyleNode {
    /** The node the style tree was made for. */
    public CompositeNode owner;
    public ValueNode content;
    /** What the node stands for as a math node; null for other nodes. */
    public MathElement element;
    public StyleNode parent;
    public StyleNode firstChild;
    public StyleNode lastChild;
    public StyleNode previous;
    public StyleNode next;

    public StyleNode(CompositeNode owner, ValueNode content) {
        this.owner = owner;
        this.content = content;
    }

    /** A math node whose element type is the format's field code (TextRunBuilder's plain top node). */
    public StyleNode(CompositeNode owner, FormatDefaults format) {
        this(owner, (ValueNode) null);
        this.element = new MathElement();
        this.element.type = format.getFieldCode();
    }

    /** The document the node's owner stands in. */
    public StyleContext getContext() {
        return this.owner.getOwnerDocument();
    }

    /** Whether the node is a math node (it has a math element to lay out). */
    public boolean isField() {
        return this.element != null;
    }

    /** The content of the first child whose content is of the type; null when none is. */
    public ValueNode findChild(int type) {
        for (StyleNode child = this.firstChild; child != null; child = child.next) {
            if (child.content.typeCode() == type) {
                return child.content;
            }
        }
        return null;
    }

    /** Walks the node and the nodes under it with the visitor: visitTextW on entering, visitTextV on leaving. */
    public boolean accept(FlaggedNode visitor) {
        visitor.visitTextW(this);
        for (StyleNode child = this.firstChild; child != null; child = child.next) {
            if (!child.accept(visitor)) {
                return false;
            }
        }
        return Node2.continueVisit(visitor.visitTextV(this));
    }

    /**
     * Inserts node among the children, before ref when before is true, else after it. A null ref
     * stands for the end of the children on the side named: before null appends, after null
     * puts the node first.
     */
    public final void insertNode(StyleNode node, StyleNode ref, boolean before) {
        if (ref != null && ref.parent != this) {
            throw new IllegalArgumentException("The reference node is not a child of this node.");
        }
        StyleNode prev;
        StyleNode following;
        if (before) {
            following = ref;
            prev = ref == null ? this.lastChild : ref.previous;
        } else {
            prev = ref;
            following = ref == null ? this.firstChild : ref.next;
        }
        node.parent = this;
        node.previous = prev;
        node.next = following;
        if (prev == null) {
            this.firstChild = node;
        } else {
            prev.next = node;
        }
        if (following == null) {
            this.lastChild = node;
        } else {
            following.previous = node;
        }
    }
}
