package app.layout;

/**
 * A change to a document: the nodes it touches.
 */
public interface Change extends Iterable<Node2> {
}
