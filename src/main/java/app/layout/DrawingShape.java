package app.layout;

/**
 * A drawing shape of the document tree.
 */
public class DrawingShape extends ShapeNode {
}
