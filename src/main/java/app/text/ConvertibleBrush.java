package app.text;

/**
 * A gradient from a centre colour to a surround colour over the ellipse in its bounds. Formats
 * that cannot draw it take it as an image brush (BrushConverter).
 */
public final class ConvertibleBrush extends Brush {
    public final Bounds bounds;
    public ColorValue centerColor;
    public ColorValue surroundColor;

    public ConvertibleBrush(Bounds bounds, ColorValue centerColor, ColorValue surroundColor) {
        super(4);
        this.bounds = bounds;
        this.centerColor = centerColor;
        this.surroundColor = surroundColor;
    }

    @Override
    public void apply(GeometryTransform transform) {
        this.centerColor = transform.transform(this.centerColor);
        this.surroundColor = transform.transform(this.surroundColor);
    }
}
