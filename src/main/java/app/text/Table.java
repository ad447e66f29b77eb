package app.text;

import java.util.GregorianCalendar;

/**
 * The era table of a calendar that has the Gregorian months, days and hours but numbers its years
 * from another epoch. Each record is one era: tag is the era's number, offset its first instant in
 * epoch milliseconds, compLength what is added to a year of the era to give the Gregorian year,
 * and origLength and checksum the era's first and last year.
 */
public final class Table {
    private static final int[] DAYS_IN_MONTHS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public final Calendar calendar;
    public final DirectoryEntry2[] eras;
    /** The last year that any era of the table reaches. */
    public final int maxYear;

    public Table(Calendar calendar, DirectoryEntry2[] eras) {
        this.calendar = calendar;
        this.eras = eras;
        int max = Integer.MIN_VALUE;
        for (DirectoryEntry2 era : eras) {
            max = Math.max(max, era.checksum);
        }
        this.maxYear = max;
    }

    /**
     * The era table of a calendar id. 5, the Korean calendar, has a single era whose years are
     * the Gregorian year plus 2333, from 2334 (Gregorian year 1) to 12332 (Gregorian year 9999).
     * An id without a table throws IllegalArgumentException.
     */
    public static DirectoryEntry2[] createMonthTables(int calendarId) {
        switch (calendarId) {
            case 5:
                return new DirectoryEntry2[] {new DirectoryEntry2(1, Field.MIN_VALUE.toEpochMillis(), -2333, 2334, 9999 + 2333)};

            default:
                throw new IllegalArgumentException("No era table for calendar " + calendarId);
        }
    }

    /** The era the value falls in: the last one starting at or before it, else the first. */
    public DirectoryEntry2 getEra(Field field) {
        long millis = field.toEpochMillis();
        DirectoryEntry2 found = this.eras[0];
        for (DirectoryEntry2 era : this.eras) {
            if (era.offset <= millis && era.offset >= found.offset) {
                found = era;
            }
        }
        return found;
    }

    /** The year of the value in its era. */
    public int getYearOffset(Field field) {
        return field.toCalendar().get(GregorianCalendar.YEAR) - getEra(field).compLength;
    }

    /** The month, 1 to 12. */
    public int getMonthOffset(Field field) {
        return field.toCalendar().get(GregorianCalendar.MONTH) + 1;
    }

    public int getDayOffset(Field field) {
        return field.toCalendar().get(GregorianCalendar.DAY_OF_MONTH);
    }

    /** The hour, 0 to 23. */
    public int getHourOffset(Field field) {
        return field.toCalendar().get(GregorianCalendar.HOUR_OF_DAY);
    }

    public int getMinuteOffset(Field field) {
        return field.toCalendar().get(GregorianCalendar.MINUTE);
    }

    /**
     * The local time of a date of the given era (0 for the current, that is the last, era). A year
     * outside the era, an unknown era or a date that doesn't exist throws
     * IllegalArgumentException.
     */
    public Field createDate(int year, int month, int day, int hour, int minute, int second, int millisecond, int field) {
        DirectoryEntry2 era = null;
        if (field == 0) {
            era = this.eras[this.eras.length - 1];
        } else {
            for (DirectoryEntry2 candidate : this.eras) {
                if (candidate.tag == field) {
                    era = candidate;
                }
            }
        }
        if (era == null)
            throw new IllegalArgumentException("Invalid era value: " + field);
        if (year < era.origLength || year > era.checksum)
            throw new IllegalArgumentException("Year must be between " + era.origLength + " and " + era.checksum + ": " + year);
        return Field.fromLocal(year + era.compLength, month, day, hour, minute, second, millisecond);
    }

    /** True when month is 1 to 12 and day a day of that month in some year (February has 29). */
    public boolean isValidPair(int day, int month) {
        if (month < 1 || month > 12)
            return false;
        int days = month == 2 ? 29 : DAYS_IN_MONTHS[month - 1];
        return day >= 1 && day <= days;
    }

    /** The number of days of each month, January first, in a common year. */
    public int[] getDaysInMonths() {
        return DAYS_IN_MONTHS.clone();
    }
}
