package app.layout;

/**
 * A node that holds a value in a tree of values. Its type code tells which kind of value it is.
 * A value lies in its parent value (context) between its siblings, has a box style, and may be
 * shown by a chain of layout nodes, from its first to its last child.
 */
public class ValueNode {
    public int type;
    /** The value that holds this one; null for the top value. */
    public ValueNode context;
    public ValueNode previousSibling;
    public ValueNode nextSibling;
    public StyleFlags style;
    /** The document of the top value; values below take their parent's. */
    public LayoutDocument document;
    public LayoutNode firstNode;
    public LayoutNode lastNode;
    /** The layout rule the value waits on; null when it waits on none. */
    public LayoutRule rule;
    /** What the value holds as its kind keeps it: a box's format, a line's paragraph style. */
    public Object data;

    public ValueNode() {
    }

    public ValueNode(int type) {
        this.type = type;
    }

    public int typeCode() {
        return type;
    }

    public int getNodeType() {
        return type;
    }

    public LayoutDocument getDocument() {
        return context != null ? context.getDocument() : document;
    }

    /** The settings of the document the value belongs to. */
    public ContextSettings settings() {
        return getDocument().getContext().getSettings();
    }

    /** The font of the value's box style; null without a style. */
    public FontInfo getFontInfo() {
        return style == null ? null : style.font;
    }

    /** The value that holds this one (its context); null for the top value. */
    public ValueNode getParent() {
        return context;
    }

    public LayoutNode getFirstChild() {
        return firstNode;
    }

    public LayoutNode getLastChild() {
        return lastNode;
    }

    public void setFirstChild(LayoutNode node) {
        firstNode = node;
    }

    public void setLastChild(LayoutNode node) {
        lastNode = node;
    }

    public boolean isEmpty() {
        return getFirstChild() == null;
    }

    public void setStyle(StyleFlags style) {
        this.style = style;
    }

    /** A new value of the same type and style, outside any tree. */
    public ValueNode copy() {
        ValueNode copy = new ValueNode(type);
        copy.setStyle(style);
        return copy;
    }

    /** Takes the value out of its parent, joining its siblings. */
    public void detach() {
        if (previousSibling != null)
            previousSibling.nextSibling = nextSibling;
        if (nextSibling != null)
            nextSibling.previousSibling = previousSibling;
        previousSibling = null;
        nextSibling = null;
        context = null;
    }

    /** Takes a node out of the chain of nodes that show this value. */
    public void removeChild(LayoutNode node) {
        LayoutNode first = getFirstChild();
        LayoutNode last = getLastChild();
        if (first == node)
            setFirstChild(node == last ? null : node.nextSibling);
        if (last == node)
            setLastChild(node == first ? null : node.previousSibling);
        LayoutRoot.unlink(node);
    }

    /**
     * Puts node into the chain of this value between the nodes left and right (either may be
     * null; null on both sides makes it the only node). With link set, the node also joins the
     * sibling chain of its neighbours.
     */
    public void mergeSegments(LayoutNode left, LayoutNode right, LayoutContainer node, boolean link) {
        if (node instanceof NodeSpan)
            ((NodeSpan) node).context = this;
        if (link) {
            node.previousSibling = left;
            node.nextSibling = right;
            if (left != null)
                left.nextSibling = node;
            if (right != null)
                right.previousSibling = node;
        }
        if (left == null || getFirstChild() == null)
            setFirstChild(node);
        if (right == null || getLastChild() == null)
            setLastChild(node);
    }

    /**
     * The nearest item before the given item (or before the first item of the given span) that
     * already lies in a span of this value; null when there is none.
     */
    public LayoutNode findFirstItem(LayoutNode node) {
        Base item = node instanceof NodeSpan ? ((NodeSpan) node).findItem(true, false) : (Base) node;
        for (Base b = item == null ? null : item.previous; b != null && b.context == this; b = b.previous) {
            if (b.getParent() != null && b.getParent() != node)
                return b;
        }
        return null;
    }

    /**
     * The nearest item after the given item (or after the last item of the given span) that
     * already lies in a span of this value; null when there is none.
     */
    public LayoutNode findLastItem(LayoutNode node) {
        Base item = node instanceof NodeSpan ? ((NodeSpan) node).findItem(false, false) : (Base) node;
        for (Base b = item == null ? null : item.next; b != null && b.context == this; b = b.next) {
            if (b.getParent() != null && b.getParent() != node)
                return b;
        }
        return null;
    }

    /** The container a node of this value goes into; values without their own ask their parent. */
    public LayoutContainer getLayoutFor(LayoutNode node) {
        if (context == null)
            throw new IllegalStateException("No layout for a node of a value of type " + type + ".");
        return context.getLayoutFor(node);
    }

    /** Values of most types have no layout to redo; those that have one must override this. */
    public void relayout() {
        throw new IllegalStateException("Relayout is not available for values of type " + type + ".");
    }

    /** Values of most types don't merge with the next; those that do must override this. */
    public void absorbNext() {
        throw new IllegalStateException("Values of type " + type + " don't take in their next sibling.");
    }


    /** What decides whether a node of this value belongs to a walk's style context: the value itself. */
    public final ValueNode resolver = this;

    /** A node matches when no style context restricts the walk. */
    public boolean matches(StyleContext styleContext, LayoutContainer node) {
        return styleContext == null;
    }
}
