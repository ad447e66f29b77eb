package app.text;

/**
 * A group of shapes.
 */
public class ShapeGroup {
}
