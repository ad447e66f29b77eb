package app.layout;

/**
 * A layout node of element type 2 that belongs to a group: children moved between two nodes of the
 * same group keep their place in the chain.
 */
public abstract class LayoutNode2 extends LayoutContainer {
    public Object group;
    /** The first node linked after this one in its group, and the next node of the chain of linked nodes. */
    public LayoutNode2 linkedNext;
    public LayoutNode2 next;

    /** Whether the node belongs to a group. */
    public boolean isLinked() {
        return group != null;
    }

    /** Whether its content goes on in a node linked after it. */
    public boolean hasContinuation() {
        return linkedNext != null;
    }

    @Override
    public int getElementType() {
        return 2;
    }
}
