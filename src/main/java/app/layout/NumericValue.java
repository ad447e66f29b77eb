/*
 * A numeric cell value with a number format and a scale, whose date check and display text are
 * each computed on first use and cached. isDate keeps its answer in boolState. text keeps
 * formatValue's result in cachedText, which picks general, date or custom formatting from the
 * normalized formatCode.
 */
package app.layout;

import app.text.NumberUtil;
import app.text.Numbers;
import app.text.SimilarityMatcher;

public class NumericValue extends Value {
    public double value;
    public String format;
    public String formatCode;
    /**
     * Tri-state cache for isDate: -1 not yet checked, 1 a date, 0 not a date.
     */
    public byte boolState = -1;
    public double scale;
    public String cachedText = "";

    public NumericValue(int c, double value, String format, double scale) {
        super(c, 2);
        this.value = value;
        this.format = format;
        this.formatCode = TextUtil.normalize(format);
        this.boolState = -1;
        this.scale = scale;
    }

    public NumericValue(int c, double value, String format) {
        this(c, value, format, 1.0);
    }

    @Override
    public final double doubleValue() {
        return this.value;
    }

    @Override
    public final float floatValue() {
        return (float) this.value;
    }

    @Override
    public final boolean isDate() {
        if (this.boolState == -1) {
            this.boolState = TextUtil.isDateCode(this.formatCode) ? (byte) 1 : (byte) 0;
        }

        return this.boolState == 1;
    }

    @Override
    public final String text() {
        // An empty cached string counts as not computed, so a value that formats to an empty
        // string, such as a negative date, is formatted again on every call.
        if (SimilarityMatcher.isEmpty(this.cachedText)) {
            this.cachedText = formatValue(this.value, this.scale, this.formatCode);
        }

        return this.cachedText;
    }

    public static String formatValue(double value, double scale, String formatCode) {
        if (Double.isNaN(value)) {
            return "#N/A";
        }
        // NaN shows as #N/A before any scaling. Example: value 2500 with scale 1000 gives scaled
        // 2.5 for the general and custom branches, while the date branch formats the unscaled
        // value.
        double scaled = value / scale;
        if (TextUtil.isGeneralFormat(formatCode)) {
            // very small or very large non-integers use scientific notation
            if (!(Math.abs(scaled) < 1.0E-7D) && !(Math.abs(scaled) > 9.9999999999E8D) || NumberUtil.isInteger(scaled)) {
                return Numbers.formatGeneral(scaled);
            }
            return Numbers.formatScientific(scaled);
        }
        if (TextUtil.isDateCode(formatCode)) {
            return value < 0.0D ? "" : NumberFormatter.format(NumberFormatter.round(value), TextUtil.isGeneralFormat(formatCode) ? Numbers.generalFormat() : formatCode);
        }
        return NumberFormatter.formatCustom(scaled, formatCode);
    }
}
