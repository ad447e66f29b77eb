/*
 * Converts a colour to hue, saturation and brightness in the constructor and back in toColor; the
 * three fields can be changed in between.
 */
package app.text;

/**
 * A colour taken apart into hue, saturation and brightness (each 0 to 1, brightness being the
 * largest channel), so one of them can be changed and the colour put together again. The alpha is
 * kept.
 */
public class ColorAdjust {
    public final int alpha;
    public double hue;
    public double saturation;
    public double brightness;

    public ColorAdjust(ColorValue color) {
        this.alpha = color.getAlpha();
        double r = color.getRed() / 255.0;
        double g = color.getGreen() / 255.0;
        double b = color.getBlue() / 255.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        this.brightness = max;
        double delta = max - min;
        // A grey has all channels equal, so hue and saturation stay 0 and toColor gives the same
        // grey back, since p, q, t and v are then all equal.
        if (delta == 0) {
            return;
        }
        this.saturation = delta / max;
        double h;
        if (max == r) {
            // Adding 6 when green is below blue keeps the hue from going negative: r=1, g=0, b=0.5
            // gives -0.5 + 6 = 5.5, so the hue is 0.917.
            h = (g - b) / delta + (g < b ? 6 : 0);
        } else if (max == g) {
            h = (b - r) / delta + 2;
        } else {
            h = (r - g) / delta + 4;
        }
        this.hue = h / 6;
    }

    public ColorValue toColor() {
        double v = this.brightness;
        double s = this.saturation;
        // Only the fraction of the hue is used, so a hue set past 1 or below 0 wraps round: 1.25
        // acts as 0.25.
        double h = (this.hue - Math.floor(this.hue)) * 6;
        // The modulo folds h = 6 into sector 0. Rounding can produce 6 when the hue is a tiny
        // negative number.
        int sector = (int) Math.floor(h) % 6;
        double f = h - Math.floor(h);
        double p = v * (1 - s);
        double q = v * (1 - s * f);
        double t = v * (1 - s * (1 - f));
        double r;
        double g;
        double b;
        // Orange (255,128,0) comes in as hue 0.084, saturation 1, brightness 1; back here h=0.502
        // gives sector 0, f=0.502, p=0, t=0.502, so it returns (255,128,0).
        switch (sector) {
            case 0:
                r = v; g = t; b = p;
                break;
            case 1:
                r = q; g = v; b = p;
                break;
            case 2:
                r = p; g = v; b = t;
                break;
            case 3:
                r = p; g = q; b = v;
                break;
            case 4:
                r = t; g = p; b = v;
                break;
            default:
                r = v; g = p; b = q;
                break;
        }
        return new ColorValue(this.alpha, (int) Math.round(r * 255), (int) Math.round(g * 255),
                (int) Math.round(b * 255));
    }
}
