package app.text;

/**
 * The Japanese lunisolar calendar: the lunisolar months and days, years counted in the era of the
 * emperor (eras numbered as in JapaneseCalendar).
 */
public class JapaneseLunisolarCalendar extends IcuCalendar {
    public JapaneseLunisolarCalendar() {
        super(14, "chinese", 2637);
    }

    /** The lunar year, as a Gregorian year, counted from the start of the era of the date. */
    @Override
    public int toYear(android.icu.util.Calendar calendar) {
        android.icu.util.Calendar japanese = android.icu.util.Calendar.getInstance(calendar.getTimeZone(), new android.icu.util.ULocale("@calendar=japanese"));
        japanese.setTimeInMillis(calendar.getTimeInMillis());
        int eraStart = japanese.get(android.icu.util.Calendar.EXTENDED_YEAR) - japanese.get(android.icu.util.Calendar.YEAR) + 1;
        return super.toYear(calendar) - eraStart + 1;
    }

    @Override
    public void setYear(android.icu.util.Calendar calendar, int year, int era) {
        calendar.set(android.icu.util.Calendar.EXTENDED_YEAR, JapaneseCalendar.startYear(era) + year - 1 + this.yearOffset);
    }
}
