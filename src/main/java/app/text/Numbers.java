package app.text;

import java.math.BigDecimal;

/**
 * Number formatting for text written into style sheets and documents.
 */
public final class Numbers {
    private Numbers() {
    }

    /**
     * The shortest plain decimal form of value, independent of the device locale: no exponent and
     * no trailing zeros, so 2.0 gives "2" and 0.50 gives "0.5". NaN and the infinities give
     * "NaN", "Infinity" and "-Infinity".
     */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * The decimal integer in text, read independently of the device locale.
     */
    public static int parseInt(String text) {
        return Integer.parseInt(text.trim());
    }

    /**
     * The lower-case hex digit of a value from 0 to 15.
     */
    public static char toHexDigit(int value) {
        return Character.forDigit(value, 16);
    }

    /**
     * The low 8 bits of value as two lower-case hex digits, e.g. 10 gives "0a".
     */
    public static String toHexByte(int value) {
        return new String(new char[] {toHexDigit((value >> 4) & 0xF), toHexDigit(value & 0xF)});
    }

    /**
     * The 32 bits of value as eight upper-case hex digits, leading zeros kept, e.g. 0xFF336699
     * gives "FF336699".
     */
    public static String toHexString(int value) {
        return String.format(java.util.Locale.ROOT, "%08X", value);
    }

    /**
     * The hex number in text (up to eight digits, either case) as the int of the same bits, e.g.
     * "336699" gives 0x336699.
     */
    public static int parseHex(String text) {
        return (int) Long.parseLong(text.trim(), 16);
    }
}
