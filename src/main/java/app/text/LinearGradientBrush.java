package app.text;

/**
 * Fills with colours that change along a line across its bounds. Without stops, the gradient runs
 * from startColor to endColor.
 */
public final class LinearGradientBrush extends Brush {
    public final Bounds bounds;
    public ColorValue startColor;
    public ColorValue endColor;
    // Null when only the start and end colours are given.
    public GradientStop[] stops;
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

    // The stops are replaced by new ones, so a copy sharing the old array keeps its colours.
    @Override
    public void apply(GeometryTransform transform) {
        this.startColor = transform.transform(this.startColor);
        this.endColor = transform.transform(this.endColor);
        this.stops = transform.transform(this.stops);
    }
}
