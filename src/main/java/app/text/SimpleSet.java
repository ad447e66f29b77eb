package app.text;

/**
 * A set that can be added to, asked for membership and iterated.
 */
public interface SimpleSet<T> extends Iterable<T> {
    /**
     * Returns false when the item was already present.
     */
    boolean add(T item);

    boolean contains(T item);
}
