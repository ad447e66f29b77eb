package app.layout;

/** Operations over the nodes between two nodes of a document. */
public final class RangeOps {
    private RangeOps() {
    }

    /** Gives the formatting flags to every run with style flags in the range (FieldBase.applyFormatting). */
    public static void applyRange(Node2 start, boolean startInclusive, Node2 end, boolean endInclusive, int flags) {
        for (Node2 node : new ElementScope(start, startInclusive, end, endInclusive)) {
            if (node instanceof StyleVisitor) {
                ((StyleVisitor) node).setStyleFlags(flags);
            }
        }
    }
}
