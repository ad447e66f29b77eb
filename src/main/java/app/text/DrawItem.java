package app.text;

/**
 * A shape of drawn content: an outline filled with a brush and stroked with a line style.
 */
public class DrawItem implements Item, Drawable, app.core.Node {
    public ShapeFragment geometry = new ShapeFragment();
    // The fill; null for none.
    public Brush brush;
    // The stroke; null for none.
    public LineStyle lineStyle;
    // The outline the item is clipped to; null for none.
    public ShapeFragment fragment;

    @Override
    public ShapeFragment fragment() {
        return this.fragment;
    }
    // The transform placing the item; null for none.
    public PathRecord clip;
    // The group holding the item.
    public ShapeGroup list;
    // The arrows drawn at the start (head) and the end (tail) of the item's path; null for none.
    // A path cut into pieces keeps the head only on its first piece and the tail on its last.
    public LineEnd head;
    public LineEnd tail;
    // The shapes drawn as the item's content, which a walk over it visits first (RegionScanner).
    public ShapeGroup body = new ShapeGroup();

    public DrawItem() {
    }

    public DrawItem(ShapeFragment geometry) {
        this.geometry = geometry;
    }

    // An item stroked with the line style; its outline is empty until paths are added.
    public DrawItem(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    // An item of the rectangle's outline, with no fill or stroke yet.
    public static DrawItem rectangle(Bounds bounds) {
        return new DrawItem(ShapeFragment.fromRect(bounds));
    }

    // An item of the outline through the points, joined by straight lines (else they are Bezier
    // points) and closed when closed; no fill or stroke yet.
    public static DrawItem fromPoints(long[] points, boolean closed, boolean lines) {
        GeometryPath path = new GeometryPath();
        if (lines) {
            path.addLines(points, closed);
        } else {
            path.addCurves(new RecordList(points, false));
            path.closed = closed;
        }
        DrawItem item = new DrawItem();
        item.geometry.paths.add(path);
        return item;
    }

    // An item of the straight line from start to end, with no stroke yet.
    public static DrawItem line(long start, long end) {
        return new DrawItem(ShapeFragment.fromLine(start, end));
    }

    // A copy drawing the same outline the same way; the copy is not in a group yet. The outline's
    // paths are copied too, so transforming the copy's outline leaves this item as it is.
    public DrawItem copy() {
        DrawItem copy = new DrawItem(this.geometry.copy());
        copy.brush = this.brush;
        copy.lineStyle = this.lineStyle;
        copy.fragment = this.fragment;
        copy.clip = this.clip;
        copy.pictureFill = this.pictureFill;
        copy.head = this.head;
        copy.tail = this.tail;
        return copy;
    }

    // A picture drawn inside the outline; null for none.
    public PictureShape pictureFill;
}
