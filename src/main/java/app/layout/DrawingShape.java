package app.layout;

/**
 * A drawing shape of the document tree, with its attributes (such as its image data) kept under
 * integer keys.
 */
public abstract class DrawingShape extends ShapeNode {
    public final AttributeArray properties = new AttributeArray();
}
