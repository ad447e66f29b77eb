package app.layout;

/**
 * One end of an ElementScope: its node, and whether the edge stands after the node (a start that
 * leaves the node out, an end that takes it in) or before it.
 */
public class ScopeEdge extends NodePosition {
    public boolean after;

    public ScopeEdge(Node2 node, boolean after) {
        super(node, 0);
        this.after = after;
    }

    /** The position just before node. */
    public static ScopeEdge before(Node2 node) {
        return new ScopeEdge(node, false);
    }

    /** The position just after node. */
    public static ScopeEdge after(Node2 node) {
        return new ScopeEdge(node, true);
    }

    public boolean isAfterNode() {
        return this.after;
    }

    public boolean isBeforeNode() {
        return !this.after;
    }

    /** Whether the position stands at the end of its node (TokenWalker). */
    public boolean isAtEnd() {
        return this.after;
    }

    /** The place the position stands at, as a position of its own. */
    public ScopeEdge toPosition() {
        return copy();
    }

    /** Whether the position still stands at a node. */
    public boolean hasNext() {
        return this.node != null;
    }

    /** A position of its own at the same place, which can move without moving this one. */
    public ScopeEdge copy() {
        ScopeEdge copy = new ScopeEdge(this.node, this.after);
        copy.offset = this.offset;
        return copy;
    }

    /** A walk over the nodes from this position on (LayoutCursor); it moves a copy, not this one. */
    public LayoutIterator open() {
        return new LayoutIterator(this);
    }

    public boolean isSameNode(ScopeEdge other) {
        return other != null && other.node == this.node;
    }

    /** Whether this position comes before other in document order; on one node, before it comes first. */
    public boolean precedes(ScopeEdge other) {
        if (this.node != other.node) {
            return Node2.precedes(this.node, other.node);
        }
        return this.after == other.after ? this.offset < other.offset : !this.after;
    }

    /**
     * Moves one step forward in document order, as NodeIterator.advance walks a range: from
     * before a node into its first child when descend is set, else to after the node; from after
     * a node to before its next sibling, else up to after its parent when ascend is set. False,
     * without moving, where there is no step left. The listener hears onDepth(1) on a step down
     * and onDepth(2) on a step up. The filter and the other flags, which the one caller always
     * sets the same way, change nothing here.
     */
    public boolean moveNext(Object filter, boolean forward, boolean descend, boolean ascend, boolean stopAfter,
            boolean wrap, NodeIterator listener) {
        Node2 target;
        boolean targetAfter;
        int depth = 0;
        if (!this.after) {
            target = descend ? this.node.getFirstChild() : null;
            targetAfter = target == null;
            if (target == null) {
                target = this.node;
            } else {
                depth = 1;
            }
        } else if (this.node.next != null) {
            target = this.node.next;
            targetAfter = false;
        } else if (ascend && this.node.parentNode != null) {
            target = this.node.parentNode;
            targetAfter = true;
            depth = 2;
        } else {
            return false;
        }
        this.node = target;
        this.after = targetAfter;
        this.offset = 0;
        if (depth != 0 && listener != null) {
            listener.onDepth(depth);
        }
        return true;
    }
}
