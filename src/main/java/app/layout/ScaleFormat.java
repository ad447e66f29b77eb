package app.layout;

import app.text.Numbers;

/**
 * Writes a scale factor as a DrawingML percentage.
 */
public final class ScaleFormat {
    private ScaleFormat() {
    }

    /**
     * Strict output writes a percentage with its sign, 1.5 as "150%"; transitional output writes
     * thousandths of a percent, 1.5 as "150000".
     */
    public static String format(double scale, boolean strict) {
        if (strict) {
            return Numbers.format(scale * 100.0) + "%";
        }
        return Long.toString(Math.round(scale * 100000.0));
    }
}
