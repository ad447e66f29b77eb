package app.layout;

/**
 * A shape in the document tree, as the writers that fill in its parts receive it.
 */
public class ShapeNode {
}
