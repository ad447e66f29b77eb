package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * What the writer of a document's drawings keeps while it writes them: whether shape names are
 * used as ids, the containers whose shapes are written as text boxes, the shapes by shape id, and
 * the floating shapes in their stacking order.
 */
public class DrawingState {
    /** When set, shapes are always written under their generated ids, never under their names. */
    public boolean ignoreShapeNames;
    /** The containers whose shapes get a text box even without text of their own. */
    public final HashSet<Object> textboxContainers = new HashSet<Object>();
    public final ShapeMap shapesById = new ShapeMap();
    /** The floating shapes from back to front. */
    public final ArrayList<DrawingShape> zOrder = new ArrayList<DrawingShape>();

    /** The z-index of a floating shape: its place in the stacking order, counted from 1. */
    public int getZIndex(DrawingShape shape) {
        return this.zOrder.indexOf(shape) + 1;
    }

    /** Shapes by shape id. */
    public static final class ShapeMap extends HashMap<Integer, DrawingShape> {
        public DrawingShape findById(int id) {
            return get(id);
        }
    }
}
