package app.layout;

/**
 * A sequence of items that a slot table allocates one slot for each.
 */
public interface ItemSequence {
    /**
     * The number of items in the sequence.
     */
    int count();
}
