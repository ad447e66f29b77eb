package app.text;

/**
 * A colour at a position along a gradient, from 0 at its start to 1 at its end.
 */
public final class GradientStop {
    public final ColorValue color;
    public final float offset;

    public GradientStop(ColorValue color, float offset) {
        this.color = color;
        this.offset = offset;
    }
}
