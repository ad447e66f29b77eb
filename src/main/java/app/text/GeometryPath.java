package app.text;

/**
 * One path of a geometry. A closed path ends with a segment back to its first point.
 */
public class GeometryPath {
    public boolean closed;
}
