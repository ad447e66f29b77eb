package app.text;

import android.icu.util.TimeZone;
import android.icu.util.ULocale;

/**
 * A calendar whose rules come from the platform's ICU calendar of a type (such as "hebrew" or
 * "chinese"). Years are ICU's extended years less yearOffset; months are counted 1 on in the
 * order of the year, so a leap month has a number of its own (the 13 months of a leap year are
 * 1 to 13); there is one era, 1, unless a subclass has more.
 */
public abstract class IcuCalendar extends Calendar {
    public final int id;
    public final String type;
    public final int yearOffset;

    public IcuCalendar(int id, String type, int yearOffset) {
        this.id = id;
        this.type = type;
        this.yearOffset = yearOffset;
    }

    @Override
    public int getDepth() {
        return this.id;
    }

    /** An ICU calendar of this type in the zone given, holding no date yet. */
    public android.icu.util.Calendar newCalendar(String zoneId) {
        android.icu.util.Calendar calendar = android.icu.util.Calendar.getInstance(TimeZone.getTimeZone(zoneId), new ULocale("@calendar=" + this.type));
        // The Gregorian rules hold for every year, as they do for Field, with no Julian years.
        if (calendar instanceof android.icu.util.GregorianCalendar) {
            ((android.icu.util.GregorianCalendar) calendar).setGregorianChange(new java.util.Date(Long.MIN_VALUE));
        }
        return calendar;
    }

    /** The parts of the value by this calendar's rules, universal or local as the value is. */
    public android.icu.util.Calendar parts(Field field) {
        android.icu.util.Calendar calendar = newCalendar(field.toCalendar().getTimeZone().getID());
        calendar.setTimeInMillis(field.toEpochMillis());
        return calendar;
    }

    @Override
    public int getYearOffset(Field field) {
        return toYear(parts(field));
    }

    @Override
    public int getMonthOffset(Field field) {
        return ordinalMonth(parts(field)) + 1;
    }

    @Override
    public int getDayOffset(Field field) {
        return parts(field).get(android.icu.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getHourOffset(Field field) {
        return parts(field).get(android.icu.util.Calendar.HOUR_OF_DAY);
    }

    @Override
    public int getMinuteOffset(Field field) {
        return parts(field).get(android.icu.util.Calendar.MINUTE);
    }

    /**
     * The local time of a date of this calendar. The last argument is the era, 0 for the current
     * one. An unknown era or a date that doesn't exist throws IllegalArgumentException.
     */
    @Override
    public Field createDate(int year, int month, int day, int hour, int minute, int second, int millisecond, int field) {
        android.icu.util.Calendar calendar = newCalendar(java.util.TimeZone.getDefault().getID());
        calendar.clear();
        calendar.setLenient(false);
        setYear(calendar, year, field);
        setOrdinalMonth(calendar, month - 1);
        calendar.set(android.icu.util.Calendar.DAY_OF_MONTH, day);
        calendar.set(android.icu.util.Calendar.HOUR_OF_DAY, hour);
        calendar.set(android.icu.util.Calendar.MINUTE, minute);
        calendar.set(android.icu.util.Calendar.SECOND, second);
        calendar.set(android.icu.util.Calendar.MILLISECOND, millisecond);
        return Field.fromEpochMillis(calendar.getTimeInMillis());
    }

    /** This calendar's year of the date the ICU calendar holds. */
    public int toYear(android.icu.util.Calendar calendar) {
        return calendar.get(android.icu.util.Calendar.EXTENDED_YEAR) - this.yearOffset;
    }

    /** Sets the year of a date being built; era 0 and 1 are the calendar's one era. */
    public void setYear(android.icu.util.Calendar calendar, int year, int era) {
        if (era != 0 && era != 1)
            throw new IllegalArgumentException("Invalid era value: " + era);
        calendar.set(android.icu.util.Calendar.EXTENDED_YEAR, year + this.yearOffset);
    }

    /**
     * True for the calendars whose years can have a thirteenth month: the Hebrew calendar (Adar I)
     * and the lunisolar ones (a leap month).
     */
    public boolean hasLeapMonths() {
        return this.type.equals("hebrew") || this.type.equals("chinese") || this.type.equals("dangi");
    }

    /** The place of the date's month in its year, from 0; a leap month has a place of its own. */
    public int ordinalMonth(android.icu.util.Calendar calendar) {
        if (!hasLeapMonths()) {
            return calendar.get(android.icu.util.Calendar.MONTH);
        }
        // Steps back a month at a time to the first month of the year, counting the steps.
        android.icu.util.Calendar walk = (android.icu.util.Calendar) calendar.clone();
        walk.set(android.icu.util.Calendar.DAY_OF_MONTH, 1);
        int steps = 0;
        while (walk.get(android.icu.util.Calendar.MONTH) != 0 || walk.get(android.icu.util.Calendar.IS_LEAP_MONTH) != 0) {
            walk.add(android.icu.util.Calendar.MONTH, -1);
            steps++;
        }
        return steps;
    }

    /**
     * Sets the month of a date being built, by its place in the year from 0, after the year. A
     * place past the year's last month throws IllegalArgumentException.
     */
    public void setOrdinalMonth(android.icu.util.Calendar calendar, int ordinal) {
        if (!hasLeapMonths()) {
            calendar.set(android.icu.util.Calendar.MONTH, ordinal);
            return;
        }
        calendar.set(android.icu.util.Calendar.MONTH, 0);
        calendar.set(android.icu.util.Calendar.IS_LEAP_MONTH, 0);
        calendar.set(android.icu.util.Calendar.DAY_OF_MONTH, 1);
        int year = calendar.get(android.icu.util.Calendar.EXTENDED_YEAR);
        calendar.add(android.icu.util.Calendar.MONTH, ordinal);
        if (ordinal < 0 || calendar.get(android.icu.util.Calendar.EXTENDED_YEAR) != year)
            throw new IllegalArgumentException("Month out of range: " + (ordinal + 1));
    }

    /** True when month and day are within the most any year of the calendar has. */
    @Override
    public boolean isValidPair(int day, int month) {
        android.icu.util.Calendar calendar = newCalendar("UTC");
        int months = hasLeapMonths() ? 13 : calendar.getMaximum(android.icu.util.Calendar.MONTH) + 1;
        return month >= 1 && month <= months
                && day >= 1 && day <= calendar.getMaximum(android.icu.util.Calendar.DAY_OF_MONTH);
    }

    /** The number of days of each month of the calendar's current year, first month first. */
    @Override
    public int[] getDaysInMonths() {
        android.icu.util.Calendar calendar = newCalendar(java.util.TimeZone.getDefault().getID());
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(android.icu.util.Calendar.EXTENDED_YEAR);
        calendar.set(android.icu.util.Calendar.DAY_OF_MONTH, 1);
        calendar.add(android.icu.util.Calendar.MONTH, -ordinalMonth(calendar));
        java.util.ArrayList<Integer> days = new java.util.ArrayList<Integer>();
        while (calendar.get(android.icu.util.Calendar.EXTENDED_YEAR) == year) {
            days.add(calendar.getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH));
            calendar.add(android.icu.util.Calendar.MONTH, 1);
        }
        int[] result = new int[days.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = days.get(i);
        }
        return result;
    }

    @Override
    public Field getMinValue() {
        return Field.MIN_VALUE;
    }

    @Override
    public Field getMaxValue() {
        return Field.MAX_VALUE;
    }
}
