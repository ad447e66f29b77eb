package app.text;

/**
 * A shape of drawn content: an outline filled with a brush and stroked with a line style.
 */
public class DrawItem {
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
}
