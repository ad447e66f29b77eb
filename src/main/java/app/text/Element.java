package app.text;

/**
 * An element that a writer factory writes.
 */
public interface Element {
}
