package app.text;

/**
 * The path of a shape.
 */
public class ShapePath {
}
