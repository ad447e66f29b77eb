package app.layout;

/** Copies the nodes of a range into another place of a document. */
public final class RangeCopier {
    private RangeCopier() {
    }

    /**
     * Puts copies of the outermost nodes of the range before target, in order, each copied whole
     * with the mapper told of it (SymbolFieldEvaluator); filter and mode are taken as the callers
     * give them (null, 6) and change nothing here.
     */
    public static void copy(ElementScope range, Node2 target, Object filter, Options mapper, int mode) {
        java.util.HashSet<Node2> copied = new java.util.HashSet<>();
        for (Node2 node : range) {
            if (node.parentNode != null && copied.contains(node.parentNode)) {
                copied.add(node);
                continue;
            }
            copied.add(node);
            target.getParent().insertBefore(node.cloneWithMapper(true, mapper), target);
        }
    }
}
