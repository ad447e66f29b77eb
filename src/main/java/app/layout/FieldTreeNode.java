package app.layout;

/**
 * A node of a field update tree (LayoutRun, under a LayoutRoot): its parent, and its children
 * linked in order through their sibling links.
 */
public abstract class FieldTreeNode<T extends FieldTreeNode<T>> {
    public FieldTreeNode<T> parent;
    public T firstChild;
    public T lastChild;
    public T prevSibling;
    public T nextSibling;

    public boolean hasChildren() {
        return this.firstChild != null;
    }

    /**
     * Points the neighbour on one side (the previous one when before is set) at node; with no
     * neighbour there, node becomes the parent's first (or last) child.
     */
    public void attachNeighbor(boolean before, T node) {
        T neighbour = before ? this.prevSibling : this.nextSibling;
        if (neighbour != null) {
            neighbour.setSibling(!before, node);
        } else if (before) {
            this.parent.firstChild = node;
        } else {
            this.parent.lastChild = node;
        }
    }

    /** Sets the previous sibling when previous is set, else the next one. */
    public void setSibling(boolean previous, T node) {
        if (previous) {
            this.prevSibling = node;
        } else {
            this.nextSibling = node;
        }
    }
}
