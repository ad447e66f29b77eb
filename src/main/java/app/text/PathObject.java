package app.text;

/**
 * A stored path: its figures by their index, from 0.
 */
public final class PathObject {
    public final SortedIntMap<GeometryPath> figures = new SortedIntMap<>();
}
