package app.text;

import java.util.Date;

/**
 * A point in time, in milliseconds since 1970-01-01 UTC. EMPTY stands for no time set.
 */
public final class DateTimeValue {
    public static final DateTimeValue EMPTY = new DateTimeValue(Long.MIN_VALUE);

    public final long millis;

    public DateTimeValue(long millis) {
        this.millis = millis;
    }

    public static DateTimeValue now() {
        return new DateTimeValue(System.currentTimeMillis());
    }

    public static DateTimeValue fromDate(Date date) {
        return new DateTimeValue(date.getTime());
    }

    /** The same time, to whole seconds (the precision a document property keeps). */
    public DateTimeValue adjusted() {
        return millis == Long.MIN_VALUE ? this : new DateTimeValue(millis - Math.floorMod(millis, 1000L));
    }

    /** True when both are null or stand for the same time. */
    public static boolean areEqual(DateTimeValue a, DateTimeValue b) {
        return a == null ? b == null : b != null && a.millis == b.millis;
    }
}
