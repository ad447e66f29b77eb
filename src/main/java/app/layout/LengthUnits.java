package app.layout;

/**
 * Reads lengths as OpenDocument writes them, a number with a unit (pt, pc, in, cm, mm or px), into
 * whole units of a given size: 2 per point gives half-points, 20 per point twips.
 */
public class LengthUnits {
    /** How many of the units one point holds. */
    public final int perPoint;

    public LengthUnits(int perPoint) {
        this.perPoint = perPoint;
    }

    /**
     * The length in text in these units, rounded; fallback when text is empty or no length.
     */
    public int parseDimension(String text, int fallback) {
        double points = toPoints(text);
        if (Double.isNaN(points)) {
            return fallback;
        }
        return (int) Math.round(points * this.perPoint);
    }

    /**
     * The length in points, or NaN when text is no length or one relative to the font. The
     * number and unit are read as CssValue.parseLength reads them, after an optional minus sign.
     */
    public static double toPoints(String text) {
        if (text == null) {
            return Double.NaN;
        }
        String value = text.trim();
        boolean negative = value.startsWith("-");
        CssValue length = CssValue.parseLength(negative ? value.substring(1) : value);
        if (!(length instanceof LengthValue) || ((LengthValue) length).isFontRelative()) {
            return Double.NaN;
        }
        double points = ((LengthValue) length).toPoints();
        return negative ? -points : points;
    }
}
