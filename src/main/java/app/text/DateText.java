package app.text;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates written as text.
 */
public final class DateText {
    private DateText() {
    }

    /** The date as an ISO 8601 date and time in UTC to the second, without a zone: 2024-03-05T14:07:00. */
    public static String toIsoString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
