package core;

import app.text.ColorValue;

/**
 * Builds a colour from another by changing its channels; the alpha is kept.
 */
public final class ColorBuilder {
    public int alpha;
    public float red;
    public float green;
    public float blue;

    public ColorBuilder(ColorValue color) {
        this.alpha = color.argb >>> 24;
        this.red = color.argb >> 16 & 0xFF;
        this.green = color.argb >> 8 & 0xFF;
        this.blue = color.argb & 0xFF;
    }

    /** Multiplies red, green and blue by factor: below 1 darkens, above 1 lightens. */
    public void scale(float factor) {
        this.red *= factor;
        this.green *= factor;
        this.blue *= factor;
    }

    /** The colour, each channel rounded and held to 0..255. */
    public ColorValue build() {
        return new ColorValue(this.alpha, channel(this.red), channel(this.green), channel(this.blue));
    }

    private static int channel(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
