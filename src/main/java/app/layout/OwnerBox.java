package app.layout;

/**
 * The box that owns a node of a document tree (CompositeNode.getOwnerBox).
 */
public class OwnerBox {
}
