package app.text;

/**
 * Fills with colours that change along a line across its bounds. Without stops, the gradient runs
 * from startColor to endColor.
 */
public final class LinearGradientBrush extends Brush {
    public final Bounds bounds;
    public final ColorValue startColor;
    public final ColorValue endColor;
    // Null when only the start and end colours are given.
    public final GradientStop[] stops;
    // Null when the gradient is not transformed.
    private final PathRecord transform;

    public LinearGradientBrush(Bounds bounds, ColorValue startColor, ColorValue endColor, GradientStop[] stops, PathRecord transform) {
        super(3);
        this.bounds = bounds;
        this.startColor = startColor;
        this.endColor = endColor;
        this.stops = stops;
        this.transform = transform;
    }

    public PathRecord getTransform() {
        return this.transform;
    }
}
