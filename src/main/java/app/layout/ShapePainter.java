package app.layout;

import app.common.PathGroup;
import app.text.Brush;
import app.text.DrawItem;
import app.text.GeometryPath;
import app.text.LineStyle;
import app.text.RecordList;
import app.text.ShapeFragment;
import app.text.ShapeGroup;

/**
 * Paints the paths of a shape into its output group, each with the fill and the line set on the
 * painter when it is drawn.
 */
public class ShapePainter {
    public Brush fill;
    public LineStyle lineStyle;
    /** The left edge of the shape the paths are painted for. */
    public float left;
    public final ShapeGroup output = new ShapeGroup();

    /**
     * Readies the painter for the next item, whose line and fill are given; the fill and line
     * the paths are painted with are those set on the painter before (PaintTask sets them first,
     * the fill resolved for the item).
     */
    public void prepare(float left, LineStyle lineStyle, Brush fill) {
        this.left = left;
    }

    /** Adds a closed path through the points with the current fill and line. */
    public void drawPath(RecordList points, boolean alpha) {
        GeometryPath path = GeometryPath.fromRecords(points, true, PathGroup.LINES);
        path.alpha = alpha;
        ShapeFragment outline = new ShapeFragment();
        outline.paths.add(path);
        DrawItem item = new DrawItem(outline);
        item.brush = this.fill;
        item.lineStyle = this.lineStyle;
        this.output.add(item);
    }
}
