package app.layout;

/**
 * Told of each change made to a set of nodes.
 */
public interface Callback {
    /** Told of a change; a callback that only runs (invoke) takes no notice. */
    default void accept(Change change) {
    }

    /** Does the callback's work (LayoutRun.Releaser); one told of changes does nothing here. */
    default void invoke() {
    }
}
