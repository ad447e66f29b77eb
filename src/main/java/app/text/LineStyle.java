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
    // How the ends of the line are drawn; 0 when nothing is asked.
    public int lineCap;
    // How far a mitred join may reach, in line widths.
    public float miterLimit;
    // 0 for a solid line; any other value draws the dash pattern.
    public int dashStyle;
    // The lengths of the dashes and the gaps between them, in turn; null for a solid line.
    public float[] dashPattern;
    // How far into the dash pattern the line starts.
    public float dashOffset;
    // The binary raster operation the line is drawn with (13 draws the pen's colour as it is).
    public int rop = 13;
    // The caps drawn at the start and the end of the line, and their arrows.
    public int headCap;
    public int tailCap;
    public LineEnds ends = new LineEnds();
    // The end settings a drawing's stroke gives: the head arrow (keys), the tail arrow (values),
    // the compound line alignment (initialCapacity) and the width in points (loadFactor).
    public CacheSettings cacheSettings = new CacheSettings();
    // 1 when the stroke's accumulate flag is set, 0 otherwise.
    public int accumulate;

    public LineStyle() {
    }

    // A line of the given width painted in the colour.
    public LineStyle(ColorValue color, float width) {
        this.brush = new SolidFill(color);
        this.width = width;
    }

    // A line of the given width painted with the brush.
    public LineStyle(Brush brush, float width) {
        this.brush = brush;
        this.width = width;
    }

    // A copy sharing nothing with this style: the brush is copied too.
    public LineStyle copy() {
        LineStyle copy = new LineStyle();
        copy.brush = this.brush == null ? null : this.brush.copyState();
        copy.width = this.width;
        copy.mode = this.mode;
        copy.joinType = this.joinType;
        copy.lineCap = this.lineCap;
        copy.miterLimit = this.miterLimit;
        copy.dashStyle = this.dashStyle;
        copy.dashPattern = this.dashPattern == null ? null : this.dashPattern.clone();
        copy.dashOffset = this.dashOffset;
        copy.rop = this.rop;
        copy.headCap = this.headCap;
        copy.tailCap = this.tailCap;
        copy.ends.head.arrowStyle = this.ends.head.arrowStyle;
        copy.ends.tail.arrowStyle = this.ends.tail.arrowStyle;
        copy.ends.state = this.ends.state;
        copy.cacheSettings = new CacheSettings(this.cacheSettings.keys, this.cacheSettings.values,
                this.cacheSettings.initialCapacity, this.cacheSettings.loadFactor);
        copy.accumulate = this.accumulate;
        return copy;
    }
}
