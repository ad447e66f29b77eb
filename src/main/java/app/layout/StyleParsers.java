package app.layout;

import app.text.NumberUtil;
import app.text.Numbers;

/**
 * Reads the lengths and sizes of OpenDocument style properties.
 */
public final class StyleParsers {
    /** Twips, twenty to the point: the unit of spacing values. */
    public static final LengthUnits twips = new LengthUnits(20);

    /** Font sizes are kept in half-points. */
    public static final LengthUnits halfPoints = new LengthUnits(2);

    /**
     * A font size such as "12pt" in whole points, cut toward zero; 10 when it is no length.
     */
    public static int parseFontSize(String value) {
        double points = LengthUnits.toPoints(value);
        return Double.isNaN(points) ? 10 : NumberUtil.toInt(points);
    }

    /** A length such as "0.1cm" in twips; 0 when it is no length. */
    public static int parseLength(String value) {
        return twips.parseDimension(value, 0);
    }

    /**
     * Sets the font size under key, in half-points. A percentage scales the size the state
     * inherits under key, or 10pt when it inherits none: "150%" of 10pt gives 30.
     */
    public static void applyFontSize(String value, ParserState state, Emitter props, int key) {
        int size;
        if (value.trim().endsWith("%")) {
            int base = 20;
            if (state.context != null && state.context.get(key) instanceof Integer) {
                base = (Integer) state.context.get(key);
            }
            String percent = value.trim();
            size = NumberUtil.toInt(base * Numbers.parseDecimal(percent.substring(0, percent.length() - 1)) / 100.0);
        } else {
            size = halfPoints.parseDimension(value, 20);
        }
        props.set(key, size);
    }
}
