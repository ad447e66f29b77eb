package app.text;

/**
 * Fills the inside of a path with colours running from the centre colour at its centre point
 * to the surround colours on its outline, one surround colour a point of the outline. The wrap
 * mode says how the fill repeats outside the path: 0 tile, 1 flip x, 2 flip y, 3 flip both, any
 * other value not at all.
 */
public class PathGradientBrush extends GradientBrush {
    public ShapeFragment path;
    // Packed point: x in the low 32 bits, y in the high.
    public long center;
    public ColorValue centerColor;
    public ColorValue[] surroundColors;
    public int wrapMode;
    // Null when the gradient is not transformed.
    public PathRecord transform;

    public PathGradientBrush() {
        super(4);
    }

    public PathRecord getTransform() {
        return this.transform;
    }

    // The surround colours and stops are replaced by new arrays, so a copy sharing the old ones
    // keeps its colours.
    @Override
    public void apply(GeometryTransform transform) {
        this.centerColor = transform.transform(this.centerColor);
        if (this.surroundColors != null) {
            ColorValue[] colors = new ColorValue[this.surroundColors.length];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = transform.transform(this.surroundColors[i]);
            }
            this.surroundColors = colors;
        }
        this.stops = transform.transform(this.stops);
    }
}
