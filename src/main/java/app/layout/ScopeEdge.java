package app.layout;

/**
 * One end of an ElementScope: its node, and whether the edge stands after the node (a start that
 * leaves the node out, an end that takes it in) or before it.
 */
public class ScopeEdge {
    public final Node2 node;
    public final boolean after;

    public ScopeEdge(Node2 node, boolean after) {
        this.node = node;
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
}
