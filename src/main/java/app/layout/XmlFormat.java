package app.layout;

import app.text.ColorValue;
import java.util.Base64;

/**
 * Value formats of WordprocessingML attributes: colours, unit factors and binary values.
 */
public final class XmlFormat {
    /** The hexadecimal digits colours are written with. */
    public static final char[] digits = "0123456789ABCDEF".toCharArray();

    private XmlFormat() {
    }

    /**
     * The colour as six hexadecimal digits RRGGBB, e.g. "FF0000" for red; ColorValue.AUTO gives
     * "auto" and the empty colour "", which the writers leave out.
     */
    public static String formatColor(ColorValue color) {
        if (color == ColorValue.AUTO) {
            return "auto";
        }
        if (color.isEmpty()) {
            return "";
        }
        char[] text = new char[6];
        int rgb = color.argb;
        for (int i = 5; i >= 0; i--) {
            text[i] = digits[rgb & 15];
            rgb >>= 4;
        }
        return new String(text);
    }

    /**
     * How many of the unit go into an inch. Units: 0 inch, 1 centimetre, 2 point, 3 pica,
     * 4 millimetre, 5 pixel (96 to the inch), 6 EMU, 7 twip (dxa). A value in one unit is
     * converted to another as value / unitFactor(from) * unitFactor(to).
     */
    public static double unitFactor(int unit) {
        switch (unit) {
            case 0:
                return 1.0;
            case 1:
                return 2.54;
            case 2:
                return 72.0;
            case 3:
                return 6.0;
            case 4:
                return 25.4;
            case 5:
                return 96.0;
            case 6:
                return 914400.0;
            case 7:
                return 1440.0;
            default:
                throw new IllegalArgumentException("Unknown unit " + unit);
        }
    }

    /** The bytes in base64, as binary attributes (hashes, salts) are written. */
    public static String encodeBytes(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
