package app.layout;

/**
 * Writes the text of the nodes of a scope, character by character, as EscapeTracker writes a
 * field's text; accepts says which nodes give text (all, here).
 */
public class NodeTextWriter extends EscapeTracker {
    public ElementScope scope;
    /** The walk the text comes from; a writer takes no text once it stops (PathNode). */
    public NodeWalker scanState = NodeWalker.EMPTY;

    public NodeTextWriter(ElementScope scope, boolean keepEscapes) {
        super(false, keepEscapes);
        this.scope = scope;
    }

    public boolean accepts(Node2 parent, Node2 node) {
        return true;
    }
}
