package app.text;

/**
 * How an outline is stroked.
 */
public class LineStyle {
    // What the line is painted with; null for none.
    public Brush brush;

    // A copy sharing nothing with this style: the brush is copied too.
    public LineStyle copy() {
        LineStyle copy = new LineStyle();
        copy.brush = this.brush == null ? null : this.brush.copyState();
        return copy;
    }
}
