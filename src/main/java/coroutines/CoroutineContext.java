package coroutines;

/**
 * The set of elements a coroutine runs with, each found by its key.
 */
public interface CoroutineContext {
    // Gives the element stored under key, or null when the context holds none.
    <E extends Element> E get(Key<E> key);

    /**
     * Names one kind of element; each kind has a single key object.
     */
    interface Key<E extends Element> {
    }

    /**
     * One element of a context; on its own it is a context that holds just itself.
     */
    interface Element extends CoroutineContext {
        Key<?> getKey();

        @Override
        @SuppressWarnings("unchecked")
        default <E extends Element> E get(Key<E> key) {
            return getKey() == key ? (E) this : null;
        }
    }
}
