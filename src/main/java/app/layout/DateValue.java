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
}
