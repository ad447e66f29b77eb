package app.layout;

/**
 * A drawing shape of the document tree.
 */
public abstract class DrawingShape extends ShapeNode {
}
