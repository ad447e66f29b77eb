package app.text;

/**
 * The source a shape is resolved from.
 */
public class ShapeSource {
}
