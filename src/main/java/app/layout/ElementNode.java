package app.layout;

/**
 * An element in a document tree.
 */
public class ElementNode {
}
