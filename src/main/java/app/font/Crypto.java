package app.font;

import app.text.ColorValue;
import app.text.PathRecord;
import app.text.ThreadLocalHolder;

/**
 * Writes font styles, lengths, colours and transforms as SVG and CSS attribute values.
 */
public final class Crypto {
    private Crypto() {
    }

    // Style bit 1 is bold.
    public static String fontWeight(int style) {
        return (style & 1) != 0 ? "bold" : "normal";
    }

    // Style bit 2 is italic.
    public static String fontStyle(int style) {
        return (style & 2) != 0 ? "italic" : "normal";
    }

    // A length in plain decimal digits; rounded to three decimals when round is set, so
    // 1.23456 gives "1.235" and 2.0 gives "2".
    public static String formatLength(float value, boolean round) {
        if (round) {
            value = Math.round(value * 1000.0f) / 1000.0f;
        }
        return ThreadLocalHolder.formatFloat(value);
    }

    // "matrix(m11,m12,m21,m22,dx,dy)".
    public static String formatTransform(PathRecord transform) {
        return "matrix(" + formatLength(transform.m11, false) + "," + formatLength(transform.m12, false) + ","
                + formatLength(transform.m21, false) + "," + formatLength(transform.m22, false) + ","
                + formatLength(transform.dx, true) + "," + formatLength(transform.dy, true) + ")";
    }

    // "#rrggbb", or "none" for a fully transparent colour; partial alpha is not written here.
    public static String formatColor(ColorValue color) {
        if ((color.argb >>> 24) == 0) {
            return "none";
        }
        return String.format("#%06x", color.argb & 0xFFFFFF);
    }

    // The value index steps from start: start + step * index.
    public static double interpolate(float start, float step, int index) {
        return start + (double) step * index;
    }

    // "name(v1unit, v2unit, ...)" with each value given at most decimals digits after the point.
    public static String formatFunction(String name, int decimals, String unit, float... values) {
        StringBuilder builder = new StringBuilder(name).append('(');
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(ThreadLocalHolder.formatNumber(values[i], decimals)).append(unit);
        }
        return builder.append(')').toString();
    }
}
