package app.text;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number formatting for text written into style sheets and documents.
 */
public final class Numbers {
    private Numbers() {
    }

    /** The short date and time patterns of the culture the fields are formatted in (en-US's, as the formatters here assume). */
    public String datePattern = "M/d/yyyy";
    public String timePattern = "h:mm tt";
    public String timeSeparator = ":";

    public static final Numbers DEFAULT = new Numbers();

    public static Numbers getDefault() {
        return DEFAULT;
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

    /** The decimal separator of the device locale. */
    public static char decimalSeparator() {
        return java.text.DecimalFormatSymbols.getInstance().getDecimalSeparator();
    }

    /** The list separator of the device locale: ';' where the decimal separator is ',', else ','. */
    public static char listSeparator() {
        return decimalSeparator() == ',' ? ';' : ',';
    }

    /**
     * The decimal integer in text, read independently of the device locale.
     */
    public static int parseInt(String text) {
        return Integer.parseInt(text.trim());
    }

    /**
     * The decimal integer in text as parseInt reads it, or Integer.MIN_VALUE when text is null or
     * not an integer.
     */
    public static int tryParseInt(String text) {
        if (text == null) {
            return Integer.MIN_VALUE;
        }
        try {
            return parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * The decimal number in text, such as "33.5", read independently of the device locale.
     */
    public static double parseDecimal(String text) {
        return Double.parseDouble(text.trim());
    }

    /**
     * The decimal number in text as parseDecimal reads it, or NaN when text is null or not a
     * number.
     */
    public static double tryParse(String text) {
        if (text == null) {
            return Double.NaN;
        }
        try {
            return parseDecimal(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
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

    /** The character's code as four lower-case hex digits, as a "\\u" escape takes them. */
    public static String toHex(char ch) {
        return String.format(java.util.Locale.ROOT, "%04x", (int) ch);
    }

    /** The hex number in text as parseHex reads it, or Integer.MIN_VALUE when it is not one. */
    public static int tryParseHex(String text) {
        try {
            return parseHex(text);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * The hex number in text (up to eight digits, either case) as the int of the same bits, e.g.
     * "336699" gives 0x336699.
     */
    public static int parseHex(String text) {
        return (int) Long.parseLong(text.trim(), 16);
    }

    /**
     * The per-thread invariant number formatting the writers format numbers with. Nothing is held
     * until a thread sets one; callers read it only to make sure the formatting is ready.
     */
    public static final ThreadLocal<NumberFormatter> formatCache = new ThreadLocal<NumberFormatter>();

    /** The decimal integer in text, independent of the device locale, e.g. -12 as "-12". */
    public static String formatLong(long value) {
        return Long.toString(value);
    }

    /**
     * value rounded half away from zero to at most decimals places, in its shortest plain form: 2.3456
     * with 2 gives "2.35", 2.5 with 0 gives "3" and 2.10 with 3 gives "2.1".
     */
    public static String formatRounded(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return format(BigDecimal.valueOf(value).setScale(Math.max(0, decimals), java.math.RoundingMode.HALF_UP).doubleValue());
    }

    /** A size in points, rounded to hundredths of a point: 12.3456 gives "12.35". */
    public static String formatPoints(double value) {
        return formatRounded(value, 2);
    }

    /**
     * The length as its number followed by its unit name, as a CSS length is written: 2 in unit 4
     * gives "2pt"; unit 0 (or any code without a name) gives the bare number.
     */
    public static String formatLength(Length length) {
        StringBuilder out = new StringBuilder();
        new app.layout.LengthValue(length.getValue(), (int) length.getUnit()).appendTo(out);
        return out.toString();
    }

    private static final Pattern DATE_TIME = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:T(\\d{2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d+))?)?)?(Z|[+-]\\d{2}:\\d{2})?");

    /**
     * The XML date and time in text, such as "2006-07-07T12:30:00Z", read independently of the
     * device locale. A time that ends in Z or in an offset such as +02:00 is universal, one
     * without is local; a missing time part stands for midnight. Other text throws
     * IllegalArgumentException.
     */
    public static Field parseDate(String text) {
        Matcher m = DATE_TIME.matcher(text.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("Not a date and time: " + text);
        }
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        int hour = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
        int minute = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
        int second = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
        // Only the first three digits of the fraction count: ".5" is 500 ms, ".1234" is 123 ms.
        int millisecond = m.group(7) == null ? 0 : Integer.parseInt((m.group(7) + "00").substring(0, 3));
        String zone = m.group(8);
        if (zone == null) {
            return Field.fromLocal(year, month, day, hour, minute, second, millisecond);
        }
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        calendar.setLenient(false);
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        long millis = calendar.getTimeInMillis();
        if (!"Z".equals(zone)) {
            int offsetMinutes = Integer.parseInt(zone.substring(1, 3)) * 60 + Integer.parseInt(zone.substring(4, 6));
            millis -= (zone.charAt(0) == '-' ? -offsetMinutes : offsetMinutes) * 60000L;
        }
        return Field.fromEpochMillis(millis).toUniversalTime();
    }
}
