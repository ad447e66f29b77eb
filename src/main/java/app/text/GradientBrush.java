package app.text;

/**
 * A brush whose colour changes across its area, given by colour stops.
 */
public abstract class GradientBrush extends Brush {
    // Null when the gradient has no stops of its own.
    public GradientStop[] stops;
    // How the colours continue beyond the first and last stops.
    public int mode;

    protected GradientBrush(int type) {
        super(type);
    }
}
