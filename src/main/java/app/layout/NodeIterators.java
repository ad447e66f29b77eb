package app.layout;

/**
 * Makes the iterators over the nodes of a collection.
 */
public final class NodeIterators {
    private NodeIterators() {
    }

    /** An iterator over the nodes of range; owner is the collection they belong to (the same one). */
    public static NodeIterator2 create(RangeProvider range, Object owner) {
        return new NodeIterator2<>(range);
    }
}
