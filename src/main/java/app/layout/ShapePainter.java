package app.layout;

import app.common.PathGroup;
import app.text.Brush;
import app.text.DrawItem;
import app.text.GeometryPath;
import app.text.LineStyle;
import app.text.RecordList;
import app.text.ShapeFragment;
import app.text.ShapeGroup;
import app.text.ColorValue;
import app.text.Contour;
import app.text.ListUtil;
import app.text.PathSet;
import app.text.Response;
import app.text.ShapeOutline;
import java.util.ArrayList;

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
    public float top;
    /** The shape's preset type (BevelShapeElement leaves some types out of its steps). */
    public int shapeType;
    public ColorValue fillColor;
    /** The builders of the shape's effect, outline and bevel faces, and the paths they give; null where the shape has none. */
    public EffectProcessor effects;
    public DefaultOutlineBuilder outlineBuilder;
    public BevelDeformer bevel;
    public PathSet pathSet;
    public float spacing;
    public float baseWidth;
    /** The paths drawn so far, each as an outline with the fill and line it was drawn with. */
    public final ArrayList<ShapeOutline> outlines = new ArrayList<>();

    public ShapePainter() {
    }

    public ShapePainter(float left, float top, int shapeType, ColorValue fillColor) {
        this.left = left;
        this.top = top;
        this.shapeType = shapeType;
        this.fillColor = fillColor;
    }

    /** The outlines of the paths drawn so far (BevelShapeElement builds its faces from them). */
    public ShapeOutline[] buildPaths() {
        return this.outlines.toArray(new ShapeOutline[0]);
    }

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
        ShapeOutline shape = new ShapeOutline(this.outlines.size(), 0, null, this.lineStyle, this.fill);
        Contour contour = new Contour(points.size, true);
        for (int i = 0; i < points.size; i++) {
            contour.add(new Response(Float.intBitsToFloat((int) points.get(i)), ListUtil.highFloat(points.get(i)), 0));
        }
        shape.add(contour);
        this.outlines.add(shape);
    }
}
