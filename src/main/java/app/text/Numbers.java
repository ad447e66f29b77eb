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

    /** The format code that dates shown in the General format are written with. */
    public static String generalFormat() {
        return "m/d/yyyy";
    }

    /**
     * value in the General format: integers in full, other numbers rounded to fit 11 characters,
     * with no exponent and no trailing zeros, so 1/3 gives "0.333333333" and 2.50 gives "2.5".
     */
    public static String formatGeneral(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        int integerDigits = Math.max(1, (int) Math.floor(Math.log10(Math.abs(value))) + 1);
        BigDecimal rounded = new BigDecimal(value).setScale(Math.max(0, 10 - integerDigits), java.math.RoundingMode.HALF_UP);
        if (rounded.signum() == 0) {
            return "0";
        }
        return rounded.stripTrailingZeros().toPlainString();
    }

    /**
     * value in scientific notation as the General format shows very small or large numbers: up
     * to six significant digits and a signed exponent of at least two digits, so 1234567890123
     * gives "1.23457E+12" and 0.00000001 gives "1E-08".
     */
    public static String formatScientific(double value) {
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return formatGeneral(value);
        }
        BigDecimal rounded = new BigDecimal(value).round(new java.math.MathContext(6, java.math.RoundingMode.HALF_UP));
        int exponent = rounded.precision() - rounded.scale() - 1;
        BigDecimal mantissa = rounded.movePointLeft(exponent).stripTrailingZeros();
        String digits = Integer.toString(Math.abs(exponent));
        return mantissa.toPlainString() + (exponent < 0 ? "E-" : "E+") + (digits.length() < 2 ? "0" + digits : digits);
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
