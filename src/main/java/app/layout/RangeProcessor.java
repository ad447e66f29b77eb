package app.layout;

/**
 * A pass over the text of a scope in two stages (prepareLayout, finishLayout); processShape hands
 * the text of the scope's nodes to a NodeTextWriter.
 */
public abstract class RangeProcessor {
    public final ElementScope scope;

    public RangeProcessor(ElementScope scope) {
        this.scope = scope;
    }

    public ElementScope getScope() {
        return this.scope;
    }

    public abstract void prepareLayout();

    public abstract void finishLayout();

    /**
     * Gives writer, character by character, the text of each node of scope it accepts, in
     * document order, starting from builder; gives back the builder the writer last returned.
     * The nodes are walked as a NodeIterator walks them (includeBoundary as its own, and
     * skipDescendants as advance takes it: with it each node comes once).
     */
    public static StringBuilder processShape(ElementScope scope, NodeTextWriter writer, StringBuilder builder, boolean includeBoundary, boolean skipDescendants) {
        NodeIterator nodes = new NodeIterator(scope, includeBoundary);
        while (nodes.advance(true, skipDescendants)) {
            Node2 node = nodes.getCursorNode();
            if (writer.accepts(node.getParentNode(), node)) {
                String text = node.getText();
                for (int i = 0; i < text.length(); i++) {
                    builder = writer.appendChar(builder, text.charAt(i), i);
                }
            }
        }
        return builder;
    }
}
