package app.layout;

/**
 * Formats a DrawingML percentage given as a fraction (1.0 is 100%): strict output writes it with
 * a percent sign, e.g. 1.5 as "150%"; transitional output writes thousandths of a percent as a
 * whole number, e.g. "150000".
 */
public final class PercentFormatter {
    private PercentFormatter() {
    }

    public static String format(double value, boolean strict) {
        if (strict) {
            return XmlWriter.formatPercent(value * 100.0);
        }
        return Long.toString(Math.round(value * 100000.0));
    }
}
