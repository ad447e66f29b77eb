package app.text;

import java.util.ArrayList;

/**
 * The outlines a shape is drawn from, as BevelShapeElement gathers them: all of them in shapes,
 * those with a fill in fills and those with a line in strokes. capacity is the number of outlines
 * the bevel step may add.
 */
public class PathSet {
    public final ArrayList<ShapeOutline> shapes;
    public final ArrayList<ShapeOutline> fills;
    public final ArrayList<ShapeOutline> strokes;
    public int capacity;
    /** The number of outlines before the last ones added. */
    public int baseIndex;

    public PathSet(int shapeCount, int fillCount, int strokeCount, int capacity) {
        this.shapes = new ArrayList<>(shapeCount);
        this.fills = new ArrayList<>(fillCount);
        this.strokes = new ArrayList<>(strokeCount);
        this.capacity = capacity;
    }

    public void add(ShapeOutline[] outlines) {
        this.baseIndex = this.shapes.size();
        for (ShapeOutline outline : outlines) {
            this.shapes.add(outline);
            if (outline.fill != null) {
                this.fills.add(outline);
            }
            if (outline.lineStyle != null) {
                this.strokes.add(outline);
            }
        }
    }
}
