package app.text;

/**
 * A gradient segment: the area it covers and the colours at its start and end.
 */
public final class GradientSegment {
    public final Bounds bounds;
    public final ColorValue startColor;
    public final ColorValue endColor;

    public GradientSegment(Bounds bounds, ColorValue startColor, ColorValue endColor) {
        this.bounds = bounds;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
