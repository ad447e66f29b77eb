package app.layout;

import app.text.DateTimeValue;

/**
 * A date held as a formatting value, such as the date a comment was made or last changed; as field
 * data, the date a date field shows.
 */
public final class DateValue extends FieldData {
    public final DateTimeValue time;

    public DateValue(DateTimeValue time) {
        this.time = time;
    }

    /** True when both are null or hold the same time. */
    public static boolean same(DateValue a, DateValue b) {
        return a == null ? b == null : b != null && DateTimeValue.areEqual(a.time, b.time);
    }
}
