package app.layout;

/** A walk over the nodes of an ElementScope (LayoutCursor): its position, state, moves one step at a time. */
public class LayoutIterator {
    public final ScopeEdge state;

    public LayoutIterator(ScopeEdge start) {
        this.state = start.copy();
    }

    /** Moves one step, as ScopeEdge.moveNext does; false where no step is left. */
    public boolean advanceTo(Object filter, boolean forward, boolean descend, boolean ascend, boolean stopAfter,
            boolean wrap) {
        return this.state.moveNext(filter, forward, descend, ascend, stopAfter, wrap, null);
    }

    /** Whether the node at the position can hold no child nodes. */
    public boolean isLeaf() {
        return this.state.node.isLeaf();
    }
}
