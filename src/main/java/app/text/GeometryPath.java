package app.text;

import java.util.ArrayList;

/**
 * One path of a geometry. A closed path ends with a segment back to its first point.
 */
public class GeometryPath {
    public boolean closed;
    // The pieces in drawing order: BatchEvent polylines and RecordEvent curves.
    public ArrayList<GeometryElement> segments = new ArrayList<>();
}
