package app.text;

/**
 * Fills with a small two-colour drawing repeated as tiles, such as a hatch. The drawing is 8 by 8
 * pixels, one byte of pattern a row: the high byte is the top row and a byte's high bit its
 * leftmost pixel. A set bit is drawn in foreColor, a clear one in backColor.
 */
public final class DrawingBrush extends Brush {
    public final long pattern;
    public ColorValue foreColor;
    public ColorValue backColor;

    public DrawingBrush(long pattern, ColorValue foreColor, ColorValue backColor) {
        super(1);
        this.pattern = pattern;
        this.foreColor = foreColor;
        this.backColor = backColor;
    }

    @Override
    public void apply(GeometryTransform transform) {
        this.foreColor = transform.transform(this.foreColor);
        this.backColor = transform.transform(this.backColor);
    }
}
