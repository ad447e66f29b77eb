/*
 * Turns a number object into text using root-locale symbols, so output never depends on the device
 * locale. format sends a letter specifier to standard, which dispatches to grouped, exponential,
 * general or direct BigDecimal work, and sends any other pattern to DecimalFormat. Numbers are
 * first converted to BigDecimal by toDecimal, so rounding happens on exact decimal digits rather
 * than on binary fractions. The class holds no state and builds a fresh DecimalFormat on each
 * call.
 */
package app.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers with the invariant culture. A format is either a standard one, a letter with an
 * optional precision (C, D, E, F, G, N, P, R, X, e.g. "N2" or "X4"), or a custom pattern of '0',
 * '#', '.', ',', '%' and quoted literals. Midpoints round away from zero.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(Object number, String format) {
        if (format == null || format.length() == 0) {
            return general(number, -1);
        }
        char letter = format.charAt(0);
        int precision = -1;
        // A letter followed by at most two characters counts as standard only when those
        // characters are all digits: "N2" gives precision 2 and a bare "N" leaves -1, meaning the
        // letter's default. Text such as "Nx" falls through to the custom pattern instead.
        if (Character.isLetter(letter) && format.length() <= 3) {
            boolean standard = true;
            if (format.length() > 1) {
                String digits = format.substring(1);
                for (int i = 0; i < digits.length(); i++) {
                    if (!Character.isDigit(digits.charAt(i))) {
                        standard = false;
                    }
                }
                if (standard) {
                    precision = Integer.parseInt(digits);
                }
            }
            if (standard) {
                return standard(number, letter, precision);
            }
        }
        // Root-locale symbols fix '.' as the decimal point and ',' as the group separator in
        // custom patterns.
        DecimalFormat decimalFormat = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(toDecimal(number));
    }

    private static boolean isIntegral(Object number) {
        return number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte || number instanceof BigInteger;
    }

    private static BigDecimal toDecimal(Object number) {
        if (number instanceof BigDecimal) {
            return (BigDecimal) number;
        }
        if (number instanceof BigInteger) {
            return new BigDecimal((BigInteger) number);
        }
        if (isIntegral(number)) {
            return BigDecimal.valueOf(((Number) number).longValue());
        }
        // Floats and doubles pass through their shortest decimal string, so 0.1 becomes exactly
        // 0.1 rather than the long binary expansion of the double.
        double value = ((Number) number).doubleValue();
        if (number instanceof Float) {
            return new BigDecimal(Float.toString((Float) number));
        }
        return new BigDecimal(Double.toString(value));
    }

    /**
     * Rounds value to the given number of decimal digits. Midpoint mode 1 rounds halves away from
     * zero; any other mode rounds them to the even digit.
     */
    public static double format(double value, int digits, int mode) {
        return DecimalRounder.round(value, digits, mode);
    }

    private static String standard(Object number, char letter, int precision) {
        switch (Character.toUpperCase(letter)) {
            case 'C':
                // Negative amounts are wrapped in parentheses after the generic currency sign:
                // -1234.5 with "C" gives "(¤1,234.50)".
                String amount = grouped(toDecimal(number), precision < 0 ? 2 : precision);
                return amount.startsWith("-") ? "(\u00a4" + amount.substring(1) + ")" : "\u00a4" + amount;
            case 'D':
                if (!isIntegral(number)) {
                    throw new IllegalArgumentException("Format specifier was invalid.");
                }
                // The magnitude is padded first and the sign restored afterwards, so -42 with "D5"
                // gives "-00042".
                BigInteger integer = toDecimal(number).toBigInteger();
                String digits = integer.abs().toString();
                while (digits.length() < precision) {
                    digits = "0" + digits;
                }
                return integer.signum() < 0 ? "-" + digits : digits;
            case 'E':
                return exponential(toDecimal(number), precision < 0 ? 6 : precision, letter, 3);
            case 'F':
                // F does no grouping, and toPlainString keeps large or tiny values free of an
                // exponent.
                return toDecimal(number).setScale(precision < 0 ? 2 : precision, RoundingMode.HALF_UP).toPlainString();
            case 'N':
                return grouped(toDecimal(number), precision < 0 ? 2 : precision);
            case 'P':
                // Moving the point two places makes 0.125 with "P1" give "12.5 %".
                return grouped(toDecimal(number).movePointRight(2), precision < 0 ? 2 : precision) + " %";
            case 'R':
            case 'G':
                return general(number, precision);
            case 'X':
                if (!isIntegral(number)) {
                    throw new IllegalArgumentException("Format specifier was invalid.");
                }
                long bits = ((Number) number).longValue();
                // Short and Byte values are masked to their own width, so (short) -1 gives "ffff"
                // rather than "ffffffff".
                String hex = number instanceof Long ? Long.toHexString(bits) : number instanceof Integer ? Integer.toHexString((int) bits)
                        : number instanceof Short ? Integer.toHexString((int) bits & 0xffff) : number instanceof Byte ? Integer.toHexString((int) bits & 0xff)
                        : ((BigInteger) number).toString(16);
                while (hex.length() < precision) {
                    hex = "0" + hex;
                }
                // Only an upper-case 'X' upper-cases the digits; 'x' keeps them lower case.
                return letter == 'X' ? hex.toUpperCase(Locale.ROOT) : hex;
            default:
                throw new IllegalArgumentException("Format specifier was invalid.");
        }
    }

    /**
     * Fixed decimals with groups of three, halves rounded up in magnitude: 1234.565 with two
     * decimals gives "1,234.57".
     */
    private static String grouped(BigDecimal value, int decimals) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        decimalFormat.setMinimumFractionDigits(decimals);
        decimalFormat.setMaximumFractionDigits(decimals);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }

    /** d.ddde+000: one digit before the point, decimals after it, a signed exponent of expDigits. */
    private static String exponential(BigDecimal value, int decimals, char letter, int expDigits) {
        if (value.signum() == 0) {
            return zeros(decimals, letter, expDigits, 0, "");
        }
        // The exponent is the position of the leading digit: 1234.5 has precision 5 and scale 1,
        // giving 3, and its mantissa is 1.2345.
        int exponent = value.precision() - value.scale() - 1;
        BigDecimal mantissa = value.movePointLeft(exponent).setScale(decimals, RoundingMode.HALF_UP);
        // Rounding can carry into a second integer digit: 9.9999999 with 6 decimals becomes
        // 10.000000. The exponent is then raised and the mantissa recomputed from the original
        // value, giving "1.000000E+001".
        if (mantissa.abs().compareTo(BigDecimal.TEN) >= 0) {
            exponent++;
            mantissa = value.movePointLeft(exponent).setScale(decimals, RoundingMode.HALF_UP);
        }
        return zeros(decimals, letter, expDigits, exponent, mantissa.toPlainString());
    }

    private static String zeros(int decimals, char letter, int expDigits, int exponent, String mantissa) {
        StringBuilder sb = new StringBuilder();
        // An empty mantissa marks zero input, which is written as "0" followed by the requested
        // number of zero decimals.
        if (mantissa.length() == 0) {
            sb.append('0');
            if (decimals > 0) {
                sb.append('.');
                for (int i = 0; i < decimals; i++) {
                    sb.append('0');
                }
            }
        } else {
            sb.append(mantissa);
        }
        sb.append(Character.isUpperCase(letter) ? 'E' : 'e').append(exponent < 0 ? '-' : '+');
        String digits = Integer.toString(Math.abs(exponent));
        // The exponent is padded to expDigits, so 3 is written "+003".
        for (int i = digits.length(); i < expDigits; i++) {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }

    /**
     * The shortest form: plain digits while the exponent is from -5 to 14 (or below precision),
     * else d.dddE+dd. precision limits the significant digits when given.
     */
    private static String general(Object number, int precision) {
        if (number instanceof Double || number instanceof Float) {
            double value = ((Number) number).doubleValue();
            if (Double.isNaN(value)) {
                return "NaN";
            }
            if (Double.isInfinite(value)) {
                return value > 0 ? "Infinity" : "-Infinity";
            }
        }
        BigDecimal value = toDecimal(number);
        // Integers without a precision always print every digit and never use an exponent.
        if (isIntegral(number) && precision <= 0) {
            return value.toPlainString();
        }
        if (precision > 0) {
            value = value.round(new java.math.MathContext(precision, RoundingMode.HALF_UP));
        }
        // Zero is replaced by BigDecimal.ZERO, whose precision 1 and scale 0 give exponent 0 and
        // the plain text "0".
        value = value.signum() == 0 ? BigDecimal.ZERO : value.stripTrailingZeros();
        int exponent = value.precision() - value.scale() - 1;
        int limit = precision > 0 ? precision : 15;
        // With no precision the limit is 15: 1e20 has exponent 20 and becomes "1E+20", while
        // 0.0001 has exponent -4 and stays "0.0001".
        if (exponent >= -5 && exponent < limit) {
            return value.toPlainString();
        }
        String mantissa = value.movePointLeft(exponent).toPlainString();
        // The exponent gets at least two digits, so 1.5e-7 gives "1.5E-07".
        return mantissa + "E" + (exponent < 0 ? "-" : "+") + (Math.abs(exponent) < 10 ? "0" : "") + Math.abs(exponent);
    }
}
