package app.text;

/**
 * The points of one closed outline of a shape.
 */
public class Contour extends PointList {
}
