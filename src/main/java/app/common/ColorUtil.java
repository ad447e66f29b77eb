package app.common;

import app.text.ColorValue;
import app.text.ObjectUtils;

/**
 * Colour helpers.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** The colour fraction of the way from a to b, channel by channel, alpha included. */
    public static ColorValue interpolate(ColorValue a, ColorValue b, float fraction) {
        return new ColorValue(ObjectUtils.interpolateColor(fraction, a.argb, b.argb));
    }
}
