package app.layout;

import app.text.Bounds;
import app.text.PathRecord;

/**
 * Where a cached shape is placed, as DocumentRenderer.lookupShape fills it from the shape's entry:
 * the key it is cached under, its bounds, transform, origin (packed x, y) and flags.
 */
public class ShapeFrame {
    public Object key;
    public Bounds bounds;
    public PathRecord transform;
    public long origin;
    public int flags;

    public Bounds getBounds() {
        return bounds;
    }
}
