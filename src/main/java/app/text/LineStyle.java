package app.text;

/**
 * How an outline is stroked.
 */
public class LineStyle {
    // What the line is painted with; null for none.
    public Brush brush;
    public float width;
    // How the line is drawn; 0 when nothing is asked.
    public int mode;
    // How the segments of the line are joined; 0 when nothing is asked.
    public int joinType;

    public LineStyle() {
    }

    // A line of the given width painted in the colour.
    public LineStyle(ColorValue color, float width) {
        this.brush = new SolidFill(color);
        this.width = width;
    }

    // A copy sharing nothing with this style: the brush is copied too.
    public LineStyle copy() {
        LineStyle copy = new LineStyle();
        copy.brush = this.brush == null ? null : this.brush.copyState();
        copy.width = this.width;
        copy.mode = this.mode;
        copy.joinType = this.joinType;
        return copy;
    }

    // Dash and gap lengths in turn, in line widths; empty for a solid line.
    public float[] dashes = new float[0];
}
