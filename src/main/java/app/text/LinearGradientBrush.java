package app.text;

/**
 * Fills with colours that change along a line across its bounds. Without stops, the gradient runs
 * from startColor to endColor.
 */
public final class LinearGradientBrush extends GradientBrush {
    public final Bounds bounds;
    public ColorValue startColor;
    public ColorValue endColor;
    // Null when the gradient is not transformed.
    public PathRecord path;

    public LinearGradientBrush(Bounds bounds, ColorValue startColor, ColorValue endColor, GradientStop[] stops, PathRecord transform) {
        super(3);
        this.bounds = bounds;
        this.startColor = startColor;
        this.endColor = endColor;
        this.stops = stops;
        this.path = transform;
    }

    /** A gradient from startColor to endColor with no stops and no transform yet. */
    public LinearGradientBrush(Bounds bounds, ColorValue startColor, ColorValue endColor) {
        this(bounds, startColor, endColor, null, null);
    }

    public PathRecord getTransform() {
        return this.path;
    }

    /** The transform, made the identity first when there is none, so it can be added to. */
    public PathRecord getPath() {
        if (this.path == null) {
            this.path = new PathRecord();
        }
        return this.path;
    }

    // The stops are replaced by new ones, so a copy sharing the old array keeps its colours.
    @Override
    public void apply(GeometryTransform transform) {
        this.startColor = transform.transform(this.startColor);
        this.endColor = transform.transform(this.endColor);
        this.stops = transform.transform(this.stops);
    }
}
