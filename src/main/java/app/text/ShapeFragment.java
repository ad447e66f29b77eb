package app.text;

import java.util.ArrayList;

/**
 * An outline made of one or more paths, as used for clipping.
 */
public class ShapeFragment {
    public ArrayList<GeometryPath> paths = new ArrayList<>();

    /** Walks each path through the handler in order; stops and gives false when one does. */
    public boolean accept(RecordHandler handler) {
        for (GeometryPath path : this.paths) {
            if (!path.accept(handler)) {
                return false;
            }
        }
        return true;
    }

    // A new outline holding the same paths.
    public ShapeFragment toFragment() {
        ShapeFragment copy = new ShapeFragment();
        copy.paths.addAll(this.paths);
        return copy;
    }
}
