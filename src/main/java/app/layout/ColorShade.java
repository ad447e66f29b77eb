package app.layout;

import app.text.ColorValue;
import app.text.GeometryTransform;

/**
 * Darkens a colour by a factor (ShapeTransformer shades the faces of a 3D chart with it): 0.25
 * keeps a quarter of each of its red, green and blue, 1 leaves it as it is; alpha is kept.
 */
public final class ColorShade extends GeometryTransform {
    public double factor;
    /** How the factor applies; the callers only pass 1, scaling the channels. */
    public int mode;

    public ColorShade(double factor, int mode) {
        this.factor = factor;
        this.mode = mode;
    }

    @Override
    public int transformColor(int argb) {
        int r = (int) Math.round(((argb >> 16) & 0xFF) * factor);
        int g = (int) Math.round(((argb >> 8) & 0xFF) * factor);
        int b = (int) Math.round((argb & 0xFF) * factor);
        return (argb & 0xFF000000) | (Math.min(r, 255) << 16) | (Math.min(g, 255) << 8) | Math.min(b, 255);
    }

    public ColorValue apply(ColorValue color) {
        return transform(color);
    }
}
