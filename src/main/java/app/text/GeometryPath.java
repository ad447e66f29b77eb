package app.text;

import java.util.ArrayList;

/**
 * One path of a geometry. A closed path ends with a segment back to its first point.
 */
public class GeometryPath {
    public boolean closed;
    /** The parts of the path in order: curves (RecordEvent) and runs of lines (BatchEvent). */
    public ArrayList<Object> items = new ArrayList<>();

    /**
     * Hands the path to handler: reset, each part in order, then onEnd. Returns false when the
     * handler stopped the walk.
     */
    public boolean enumerate(RecordHandler handler) {
        if (!handler.reset(this)) {
            return false;
        }
        for (Object item : this.items) {
            boolean go = item instanceof RecordEvent ? handler.onRecord((RecordEvent) item) : handler.onBatch((BatchEvent) item);
            if (!go) {
                return false;
            }
        }
        return handler.onEnd(this);
    }
}
