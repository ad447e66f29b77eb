package app.layout;

import app.text.ColorValue;
import app.text.IndexedMap;
import app.text.Numbers;

/**
 * Turns stored shape property values into the text of VML attributes and style entries. Lengths
 * are stored in EMUs (12700 to a point), angles and fractions as 16.16 fixed-point numbers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** EMUs to a point. */
    private static final double EMU_PER_POINT = 12700.0;

    /** EMUs to a twip (a twentieth of a point). */
    private static final double EMU_PER_TWIP = 635.0;

    /** One in 16.16 fixed point. */
    private static final double FIXED_ONE = 65536.0;

    /** The root of a to the exponent plus rest: with exponent 2 and rest dx squared, the length DataLabelLayout's Heron sides take. */
    public static double powSum(double a, double exponent, double rest) {
        return Math.sqrt(Math.pow(a, exponent) + rest);
    }

    /**
     * The value as an attribute writes it: a Boolean as "t" or "f", a color in its VML form, and
     * anything else as its text. Null stays null, so nothing is written for it.
     */
    public static String asText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? "t" : "f";
        }
        if (value instanceof ColorValue) {
            return ColorConverter.formatColor((ColorValue) value, false, false);
        }
        return value.toString();
    }

    /**
     * A flag as "t" or "f", or null when it equals the default, so only a flag that differs from
     * its default is written.
     */
    public static String asFlag(Object value, boolean defaultValue) {
        if (!(value instanceof Boolean) || ((Boolean) value).booleanValue() == defaultValue) {
            return null;
        }
        return ((Boolean) value).booleanValue() ? "t" : "f";
    }

    /**
     * A length in EMUs (a shadow offset, an extrusion depth, a callout gap) as points, "2pt" for
     * 25400.
     */
    public static String asIntText(Integer value) {
        return value == null ? null : Numbers.format(value / EMU_PER_POINT) + "pt";
    }

    /** A size in EMUs, written as asIntText writes a length (worked out from its name and its Integer values). */
    public static String asSizeText(Integer value) {
        return asIntText(value);
    }

    /** A value of an OLE object's link, as asText writes it. */
    public static String asOleText(Object value) {
        return asText(value);
    }

    /** The color of a border of an inline shape; null (nothing written) for no border or one without a color. */
    public static String asColor(LineProps border, WriteContext context) {
        return border == null || border.color == null ? null : ColorConverter.formatColor(border.color, false, false);
    }

    /** A point of a line, "x,y", each as asLength writes it. */
    public static String formatPoint(double x, double y, boolean topLevel) {
        return asLength(x, topLevel) + "," + asLength(y, topLevel);
    }

    /** A length in EMUs as whole twips, "20" for 12700. */
    public static String asTwips(Integer value) {
        return value == null ? null : Long.toString(Math.round(value / EMU_PER_TWIP));
    }

    /** A 16.16 fixed-point number as a decimal, "0.5" for 32768. */
    public static String asFixedPointText(Integer value) {
        return value == null ? null : Numbers.format(value / FIXED_ONE);
    }

    /** A rotation stored in 16.16 fixed-point degrees as degrees, "90" for 5898240. */
    public static String asRotation(int value) {
        return Numbers.format(value / FIXED_ONE);
    }

    /**
     * The corner size of a rounded rectangle, a 16.16 fraction of the shorter side, in VML's
     * fixed-point form with an "f" suffix: "10923f" for a sixth.
     */
    public static String asArcSize(int value) {
        return Integer.toString(value) + "f";
    }

    /**
     * A position or size of a style. Top-level shapes are placed in points ("12pt"); shapes inside
     * a group are placed in the group's coordinate space, which has no unit.
     */
    public static String asLength(double value, boolean topLevel) {
        if (topLevel) {
            return Numbers.format(value) + "pt";
        }
        return Numbers.format(value);
    }

    /** A wrap distance stored in points, written as asLength writes it; null stays null. */
    public static String asDistance(Object value, boolean topLevel) {
        if (value == null) {
            return null;
        }
        return asLength(((Number) value).doubleValue(), topLevel);
    }

    /**
     * The text box inset "left,top,right,bottom" from the text margins (properties 129 to 132,
     * in EMUs), each in points. An unset margin takes its default: 91440 EMUs (0.1 inch) at the
     * sides and 45720 EMUs (0.05 inch) at the top and bottom. Null when no margin is set, so the
     * default inset is left out.
     */
    public static String insetValue(IndexedMap<Object> props) {
        int[] ids = {129, 130, 131, 132};
        int[] defaults = {91440, 45720, 91440, 45720};
        boolean any = false;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            Object value = props.get(ids[i]);
            if (value != null) {
                any = true;
            }
            int emus = value != null ? ((Integer) value).intValue() : defaults[i];
            if (i > 0) {
                text.append(',');
            }
            text.append(Numbers.format(emus / EMU_PER_POINT)).append("pt");
        }
        return any ? text.toString() : null;
    }

    /**
     * The points as text, each point's coordinates joined by coordinateSeparator and the points
     * joined by pointSeparator: "0 0 21600 0" for (0, 0) and (21600, 0) with spaces.
     */
    public static String join(ConnectorPoint[] points, char pointSeparator, char coordinateSeparator) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < points.length; i++) {
            if (i > 0) {
                text.append(pointSeparator);
            }
            text.append(points[i].x.value).append(coordinateSeparator).append(points[i].y.value);
        }
        return text.toString();
    }
}
