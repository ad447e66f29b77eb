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
     * The length in points, or NaN when text is no length. A number without a unit is taken as
     * points.
     */
    public static double toPoints(String text) {
        if (text == null) {
            return Double.NaN;
        }
        String value = text.trim();
        int end = value.length();
        while (end > 0 && Character.isLetter(value.charAt(end - 1))) {
            end--;
        }
        String unit = value.substring(end);
        double perUnit;
        switch (unit) {
            case "":
            case "pt":
                perUnit = 1.0;
                break;
            case "pc":
                perUnit = 12.0;
                break;
            case "in":
                perUnit = 72.0;
                break;
            case "cm":
                perUnit = 72.0 / 2.54;
                break;
            case "mm":
                perUnit = 72.0 / 25.4;
                break;
            case "px":
                perUnit = 0.75;
                break;
            default:
                return Double.NaN;
        }
        try {
            return Double.parseDouble(value.substring(0, end)) * perUnit;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
