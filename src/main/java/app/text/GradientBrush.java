package app.text;

/**
 * A brush whose colour changes across its area, given by colour stops.
 */
public abstract class GradientBrush extends Brush {
    // Null when the gradient has no stops of its own.
    public GradientStop[] stops;

    protected GradientBrush(int type) {
        super(type);
    }
}
