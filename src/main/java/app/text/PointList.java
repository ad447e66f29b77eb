package app.text;

/**
 * A list of points in space.
 */
public class PointList extends ElementGroup<Response> {
}
