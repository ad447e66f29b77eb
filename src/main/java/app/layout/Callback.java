package app.layout;

/**
 * Told of each change made to a set of nodes.
 */
public interface Callback {
    void accept(Change change);
}
