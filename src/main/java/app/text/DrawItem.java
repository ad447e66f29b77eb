package app.text;

/**
 * A shape of drawn content: an outline filled with a brush and stroked with a line style.
 */
public class DrawItem implements Item {
    public ShapeFragment geometry = new ShapeFragment();
    // The fill; null for none.
    public Brush brush;
    // The stroke; null for none.
    public LineStyle lineStyle;
    // The outline the item is clipped to; null for none.
    public ShapeFragment fragment;
    // The transform placing the item; null for none.
    public PathRecord clip;
    // The group holding the item.
    public ShapeGroup list;

    public DrawItem() {
    }

    public DrawItem(ShapeFragment geometry) {
        this.geometry = geometry;
    }

    // A copy drawing the same outline the same way; the copy is not in a group yet.
    public DrawItem copy() {
        DrawItem copy = new DrawItem(this.geometry.toFragment());
        copy.brush = this.brush;
        copy.lineStyle = this.lineStyle;
        copy.fragment = this.fragment;
        copy.clip = this.clip;
        return copy;
    }

    // A picture drawn inside the outline; null for none.
    public PictureShape pictureFill;
}
