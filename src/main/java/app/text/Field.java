/*
 * Holds an instant as milliseconds since the epoch, plus a flag that says whether its parts are
 * read in universal time or in the default time zone. The conversions keep the instant and only
 * change the flag. format first turns a one-letter standard format into a pattern. It then walks
 * that pattern in runs of one repeated letter and renders each run from a GregorianCalendar set to
 * proleptic Gregorian rules in the chosen zone. equals and hashCode look only at the instant.
 */
package app.text;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A point in time with millisecond precision, either local or universal. Formatting follows the
 * invariant culture's date and time patterns.
 */
public final class Field {
    /** The earliest value, 0001-01-01 00:00:00 universal time; it stands for "no date". */
    public static final Field NONE = new Field(-62135596800000L, true);
    /** The earliest value a calendar accepts, the same instant as NONE. */
    public static final Field MIN_VALUE = NONE;
    /** The latest value, 9999-12-31 23:59:59.999 universal time. */
    public static final Field MAX_VALUE = new Field(253402300799999L, true);

    /**
     * DAY_NAMES is indexed by DAY_OF_WEEK - 1 (Sunday is 1) and MONTH_NAMES by the zero-based
     * MONTH.
     */
    private static final String[] DAY_NAMES = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    private final long millis;
    /**
     * Decides only the zone that parts are read in, never the instant, so flipping it never
     * changes millis.
     */
    private final boolean universal;

    private Field(long millis, boolean universal) {
        this.millis = millis;
        this.universal = universal;
    }

    /** The current local time. */
    public static Field now() {
        return new Field(System.currentTimeMillis(), false);
    }

    /**
     * The local time of the given parts, by the Gregorian rules for every year (month 1 to 12).
     * Parts out of range, such as February 30, throw IllegalArgumentException.
     */
    public static Field fromLocal(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
        // With the Gregorian change moved to the earliest date, no Julian switch happens in 1582,
        // so years such as 1 follow the Gregorian rules as documented.
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        // clear drops the current time's fields so none leak into the result; MILLISECOND is set
        // on its own because the six-argument set has no slot for it. Being non-lenient,
        // getTimeInMillis throws IllegalArgumentException for a part out of range, such as
        // February 30.
        calendar.setLenient(false);
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return new Field(calendar.getTimeInMillis(), false);
    }

    /** The local time at the given milliseconds since 1970-01-01 00:00:00 universal time. */
    public static Field fromEpochMillis(long millis) {
        return new Field(millis, false);
    }

    /** The parts of this value, universal or local as the value is, by the Gregorian rules. */
    public GregorianCalendar toCalendar() {
        GregorianCalendar calendar = new GregorianCalendar(this.universal ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        calendar.setTimeInMillis(this.millis);
        return calendar;
    }

    public Date toDate() {
        return new Date(this.millis);
    }

    /** The same instant, as universal time. */
    public Field toUniversalTime() {
        return new Field(this.millis, true);
    }

    /** The same instant, as local time. */
    public Field toLocalTime() {
        return new Field(this.millis, false);
    }

    /** Milliseconds since 1970-01-01 00:00:00 universal time. */
    public long toEpochMillis() {
        return this.millis;
    }

    @Override
    public boolean equals(Object other) {
        // A universal value and a local value of the same instant are equal, and hashCode agrees.
        return other instanceof Field && ((Field) other).millis == this.millis;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(this.millis).hashCode();
    }

    @Override
    public String toString() {
        return format(null);
    }

    /**
     * Formats with a standard format (one letter: d, D, f, F, g, G, M, o, r, s, t, T, u, U, y) or a
     * custom pattern (yyyy, MM, dd, HH, hh, mm, ss, fff, tt, K, zzz, quoted literals ...). null
     * or empty means "G".
     */
    public String format(String format) {
        if (format == null || format.length() == 0) {
            format = "G";
        }
        // Set by r, u and U, whose patterns render universal parts even for a local value.
        boolean toUniversal = false;
        if (format.length() == 1) {
            switch (format.charAt(0)) {
                case 'd': format = "MM/dd/yyyy"; break;
                case 'D': format = "dddd, dd MMMM yyyy"; break;
                case 'f': format = "dddd, dd MMMM yyyy HH:mm"; break;
                case 'F': format = "dddd, dd MMMM yyyy HH:mm:ss"; break;
                case 'g': format = "MM/dd/yyyy HH:mm"; break;
                case 'G': format = "MM/dd/yyyy HH:mm:ss"; break;
                case 'm':
                case 'M': format = "MMMM dd"; break;
                case 'o':
                // Seven fraction digits: a value at .050 seconds writes "0500000", the
                // milliseconds and then zeros.
                case 'O': format = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'fffffffK"; break;
                case 'r':
                case 'R': format = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'"; toUniversal = true; break;
                case 's': format = "yyyy'-'MM'-'dd'T'HH':'mm':'ss"; break;
                case 't': format = "HH:mm"; break;
                case 'T': format = "HH:mm:ss"; break;
                case 'u': format = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'"; toUniversal = true; break;
                case 'U': format = "dddd, dd MMMM yyyy HH:mm:ss"; toUniversal = true; break;
                case 'y':
                case 'Y': format = "yyyy MMMM"; break;
                default: throw new IllegalArgumentException("Input string was not in a correct format.");
            }
        }
        // utc also makes K write "Z" instead of an offset.
        boolean utc = this.universal || toUniversal;
        GregorianCalendar calendar = new GregorianCalendar(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        calendar.setTimeInMillis(this.millis);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            // count is the length of the run of c, so "yyyy" gives count 4 and the loop then skips
            // all four.
            int count = 1;
            while (i + count < format.length() && format.charAt(i + count) == c) {
                count++;
            }
            switch (c) {
                case 'd':
                    // One or two d give the day number; three give the short day name, as in
                    // "Mon"; four or more give the full name.
                    if (count <= 2) {
                        pad(sb, calendar.get(Calendar.DAY_OF_MONTH), count);
                    } else {
                        String day = DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                        sb.append(count == 3 ? day.substring(0, 3) : day);
                    }
                    break;
                case 'M':
                    if (count <= 2) {
                        pad(sb, calendar.get(Calendar.MONTH) + 1, count);
                    } else {
                        String month = MONTH_NAMES[calendar.get(Calendar.MONTH)];
                        sb.append(count == 3 ? month.substring(0, 3) : month);
                    }
                    break;
                case 'y':
                    int year = calendar.get(Calendar.YEAR);
                    // One or two y give year % 100, so 2005 writes "5" with "y" and "05" with
                    // "yy". More y pad the full year, so year 5 with "yyyy" writes "0005". pad
                    // never cuts digits off.
                    pad(sb, count <= 2 ? year % 100 : year, count);
                    break;
                case 'H':
                    // A run longer than two, such as "HHH", still writes two digits and is
                    // consumed whole.
                    pad(sb, calendar.get(Calendar.HOUR_OF_DAY), Math.min(count, 2));
                    break;
                case 'h':
                    int hour = calendar.get(Calendar.HOUR);
                    // HOUR is 0 at noon and midnight, which the 12-hour clock shows as 12.
                    pad(sb, hour == 0 ? 12 : hour, Math.min(count, 2));
                    break;
                case 'm':
                    pad(sb, calendar.get(Calendar.MINUTE), Math.min(count, 2));
                    break;
                case 's':
                    pad(sb, calendar.get(Calendar.SECOND), Math.min(count, 2));
                    break;
                case 'f':
                case 'F':
                    // milliseconds, then zeros for the finer digits this value doesn't hold
                    StringBuilder fraction = new StringBuilder();
                    pad(fraction, calendar.get(Calendar.MILLISECOND), 3);
                    while (fraction.length() < count) {
                        fraction.append('0');
                    }
                    fraction.setLength(count);
                    if (c == 'F') {
                        while (fraction.length() > 0 && fraction.charAt(fraction.length() - 1) == '0') {
                            fraction.setLength(fraction.length() - 1);
                        }
                        if (fraction.length() == 0 && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.') {
                            sb.setLength(sb.length() - 1);
                        }
                    }
                    sb.append(fraction);
                    break;
                case 't':
                    // A single t writes only the first letter, "A" or "P".
                    String designator = calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
                    sb.append(count == 1 ? designator.substring(0, 1) : designator);
                    break;
                case 'z':
                    // The offset at this instant, daylight saving included; in universal time it
                    // is 0, which writes "+0", "+00" or "+00:00".
                    int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
                    appendOffset(sb, offset, count);
                    break;
                case 'K':
                    // Each K is handled alone (count is reset and i moves by one), so "KK" writes
                    // the designator twice. A local value writes "+hh:mm".
                    if (utc) {
                        sb.append('Z');
                    } else {
                        appendOffset(sb, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), 3);
                    }
                    count = 1;
                    i++;
                    continue;
                case '\'':
                case '"':
                    // Text between matching quotes is copied as is; a quote with no partner
                    // throws.
                    int end = format.indexOf(c, i + 1);
                    if (end < 0) {
                        throw new IllegalArgumentException("Cannot find a matching quote character for the character '" + c + "'.");
                    }
                    sb.append(format, i + 1, end);
                    i = end + 1;
                    continue;
                case '\\':
                    // The next character is copied literally; a trailing lone backslash writes
                    // nothing.
                    if (i + 1 < format.length()) {
                        sb.append(format.charAt(i + 1));
                    }
                    i += 2;
                    continue;
                case '%':
                    // '%' writes nothing, so "%d" is two characters long, is not taken as the
                    // standard format d, and writes just the day number.
                    i++;
                    continue;
                default:
                    // Any other character is copied one at a time, so separators such as '/' and
                    // ':' pass through.
                    sb.append(c);
                    i++;
                    continue;
            }
            i += count;
        }
        return sb.toString();
    }

    private static void pad(StringBuilder sb, int value, int digits) {
        String text = Integer.toString(value);
        // Pads on the left with zeros to the given width; longer numbers are written whole.
        for (int i = text.length(); i < digits; i++) {
            sb.append('0');
        }
        sb.append(text);
    }

    /** z gives -5 or +5, zz +05 and zzz +05:00. */
    private static void appendOffset(StringBuilder sb, int offsetMillis, int count) {
        // An offset of zero writes "+". An offset of -18000000 is 300 minutes, which writes "-5"
        // for z. An offset of 19800000 is 330 minutes, which writes "+05" for zz and "+05:30" for
        // zzz.
        sb.append(offsetMillis < 0 ? '-' : '+');
        int minutes = Math.abs(offsetMillis) / 60000;
        pad(sb, minutes / 60, count == 1 ? 1 : 2);
        if (count >= 3) {
            sb.append(':');
            pad(sb, minutes % 60, 2);
        }
    }
}
