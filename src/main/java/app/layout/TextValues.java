package app.layout;

import app.text.ColorValue;
import app.text.NameFilter;

/**
 * Reads the values of OpenDocument text properties.
 */
public final class TextValues {

    /**
     * The colour written as "#rrggbb"; "transparent" gives ColorValue.EMPTY, anything else null.
     */
    public static ColorValue parseColor(String value) {
        if ("transparent".equals(value)) {
            return ColorValue.EMPTY;
        }
        if (value != null && value.length() == 7 && value.charAt(0) == '#') {
            try {
                return HexColor.fromHex(value.substring(1));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The explicit length of a text position, its first part when that is a length such as
     * "3pt"; "" for a percentage ("33% 58%"), "super", "sub" or nothing.
     */
    public static String normalize(String value) {
        if (value == null) {
            return "";
        }
        String first = value.trim();
        int space = first.indexOf(' ');
        if (space >= 0) {
            first = first.substring(0, space);
        }
        if (!NameFilter.isNonEmpty(first) || first.endsWith("%") || "super".equals(first) || "sub".equals(first)) {
            return "";
        }
        return first;
    }

    /**
     * The shading a background colour gives: current's shading, when there is one, with the new
     * background.
     */
    public static TextSpacing parseSpacing(String value, TextSpacing current) {
        TextSpacing spacing = current != null ? current.copy() : new TextSpacing();
        spacing.background = parseColor(value);
        return spacing;
    }

    /**
     * Bold for "bold" and for numeric weights of 600 and more, not bold for "normal" and lighter
     * weights. Any other value is reported to ctx and read as not bold.
     */
    public static BoolExpr parseFontWeight(ReadContext ctx, String value) {
        if ("bold".equals(value)) {
            return BoolExpr.TRUE;
        }
        if ("normal".equals(value)) {
            return BoolExpr.FALSE;
        }
        try {
            return Integer.parseInt(value.trim()) >= 600 ? BoolExpr.TRUE : BoolExpr.FALSE;
        } catch (NumberFormatException e) {
            ctx.report(256, true, "fo:font-weight");
            return BoolExpr.FALSE;
        }
    }
}
