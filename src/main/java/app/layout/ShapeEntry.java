package app.layout;

import app.text.Bounds;
import app.text.PathRecord;
import app.text.ShapeGroup;
import java.lang.ref.Reference;

/** A rendered shape kept in a ShapeRegistry: its bounds, transform, flags and the drawing, which may be let go. */
public class ShapeEntry {
    public Bounds bounds;
    public PathRecord transform;
    public int flags;
    public Reference<ShapeGroup> content;
}
