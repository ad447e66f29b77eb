package app.text;

/**
 * A calendar: splits a point in time into the calendar's year, month, day, hour and minute, and
 * builds a point in time from them.
 */
public abstract class Calendar {
    /** The calendar's id. */
    public abstract int getDepth();

    public abstract int getYearOffset(Field field);

    public abstract int getMonthOffset(Field field);

    public abstract int getDayOffset(Field field);

    public abstract int getHourOffset(Field field);

    public abstract int getMinuteOffset(Field field);

    /** The last argument is the era; 0 stands for the current era. */
    public abstract Field createDate(int year, int month, int day, int hour, int minute, int second, int millisecond, int field);

    public abstract boolean isValidPair(int day, int month);

    public abstract int[] getDaysInMonths();

    public abstract Field getMinValue();

    public abstract Field getMaxValue();

    /** Checks the calendar's settings; by default only what validateBase checks. */
    public void validate() {
        validateBase();
    }

    /** The range of supported values must not be empty: the minimum may not follow the maximum. */
    public final void validateBase() {
        if (getMinValue().toEpochMillis() > getMaxValue().toEpochMillis())
            throw new IllegalArgumentException("The calendar's minimum value is after its maximum value.");
    }
}
