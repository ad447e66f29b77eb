/*
 * Converts a colour to hue, saturation and luminance in the constructor and back in toColor. In
 * toColor, channel gives red, green and blue from the same p and q, with the hue shifted by +1/3,
 * 0 and -1/3.
 */
package app.text;

/**
 * A colour taken apart into hue, saturation and luminance (each 0 to 1), so one of them can be
 * changed and the colour put together again. The alpha is kept.
 */
public class ColorTransform {
    public final int alpha;
    public double hue;
    public double saturation;
    public double luminance;

    public ColorTransform(ColorValue color) {
        this.alpha = color.getAlpha();
        double r = color.getRed() / 255.0;
        double g = color.getGreen() / 255.0;
        double b = color.getBlue() / 255.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        this.luminance = (max + min) / 2;
        double delta = max - min;
        // A grey keeps hue and saturation at 0, and toColor then takes its short path and returns
        // the grey.
        if (delta == 0) {
            return;
        }
        // For orange (255,128,0), max is 1 and min is 0, so luminance is 0.5; saturation is 1 / (1
        // + 0) = 1 and the hue is 0.084.
        this.saturation = this.luminance <= 0.5 ? delta / (max + min) : delta / (2 - max - min);
        double h;
        if (max == r) {
            h = (g - b) / delta + (g < b ? 6 : 0);
        } else if (max == g) {
            h = (b - r) / delta + 2;
        } else {
            h = (r - g) / delta + 4;
        }
        this.hue = h / 6;
    }

    /** Sets the luminance, kept within 0 and 1. */
    public void setLuminance(double luminance) {
        this.luminance = Math.max(0, Math.min(1, luminance));
    }

    public ColorValue toColor() {
        double l = this.luminance;
        double s = this.saturation;
        if (s == 0) {
            int v = (int) Math.round(l * 255);
            return new ColorValue(this.alpha, v, v, v);
        }
        // Turning orange back, q = 0.5 + 1 - 0.5 = 1 and p = 0. Red has t 0.417 and gets q, giving
        // 255. Green has t 0.084 and gets 0.502, giving 128. Blue has t -0.25, which wraps to 0.75
        // and gets p, giving 0.
        double q = l < 0.5 ? l * (1 + s) : l + s - l * s;
        double p = 2 * l - q;
        return new ColorValue(this.alpha, channel(p, q, this.hue + 1.0 / 3), channel(p, q, this.hue),
                channel(p, q, this.hue - 1.0 / 3));
    }

    private static int channel(double p, double q, double t) {
        // Shifting the hue by a third can push t out of 0..1; for a hue within 0..1, one step of
        // wrapping brings it back.
        if (t < 0) {
            t += 1;
        }
        if (t > 1) {
            t -= 1;
        }
        double v;
        if (t < 1.0 / 6) {
            v = p + (q - p) * 6 * t;
        } else if (t < 0.5) {
            v = q;
        } else if (t < 2.0 / 3) {
            v = p + (q - p) * (2.0 / 3 - t) * 6;
        } else {
            v = p;
        }
        // The value is clamped before scaling, so the result stays within 0..255.
        return (int) Math.round(Math.max(0, Math.min(1, v)) * 255);
    }
}
