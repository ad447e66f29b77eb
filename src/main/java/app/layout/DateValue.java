package app.layout;

import app.text.DateTimeValue;

/**
 * A date held as a formatting value, such as the date a comment was made or last changed.
 */
public final class DateValue {
    public final DateTimeValue time;

    public DateValue(DateTimeValue time) {
        this.time = time;
    }
}
