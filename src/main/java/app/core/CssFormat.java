package app.core;

import app.text.Numbers;

/** CSS numbers as text, as the SVG document writes its default styles. */
public final class CssFormat {
    private CssFormat() {
    }

    /** The number in its shortest decimal form; flag 0x08 appends the px unit. */
    public static String formatNumber(float value, int flags) {
        String text = Numbers.format(value);
        return (flags & 0x08) != 0 ? text + "px" : text;
    }

    public static String formatPx(double value) {
        return Numbers.format(value) + "px";
    }
}
