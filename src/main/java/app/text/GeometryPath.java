package app.text;

import java.util.ArrayList;

/**
 * One path of a geometry: its curves and straight runs in order. A closed path ends with a
 * segment back to its first point.
 */
public class GeometryPath {
    public boolean closed;
    public ArrayList<GeometryElement> segments = new ArrayList<>();

    /**
     * Walks the path through the handler: reset, each segment, then onEnd. Stops at the first
     * call that gives false and returns false.
     */
    public boolean accept(RecordHandler handler) {
        if (!handler.reset(this)) {
            return false;
        }
        for (GeometryElement segment : this.segments) {
            if (!segment.accept(handler)) {
                return false;
            }
        }
        return handler.onEnd(this);
    }
}
