package app.layout;

/**
 * The shape record of a shape container.
 */
public class ShapeData {
}
