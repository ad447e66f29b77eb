package app.text;

/**
 * The Japanese calendar: Gregorian months and days, years counted in the era of the emperor.
 * Eras are numbered from 1, Meiji (1868), on: 2 Taisho, 3 Showa, 4 Heisei, 5 Reiwa.
 */
public class JapaneseCalendar extends IcuCalendar {
    public JapaneseCalendar() {
        super(3, "japanese", 0);
    }

    /** The year within its era. */
    @Override
    public int toYear(android.icu.util.Calendar calendar) {
        return calendar.get(android.icu.util.Calendar.YEAR);
    }

    @Override
    public void setYear(android.icu.util.Calendar calendar, int year, int era) {
        calendar.set(android.icu.util.Calendar.ERA, toIcuEra(era));
        calendar.set(android.icu.util.Calendar.YEAR, year);
    }

    /** ICU's number of an era (0 for the current one); an era that doesn't exist throws. */
    public static int toIcuEra(int era) {
        int current = android.icu.util.Calendar.getInstance(new android.icu.util.ULocale("@calendar=japanese")).get(android.icu.util.Calendar.ERA);
        if (era == 0)
            return current;
        int icuEra = android.icu.util.JapaneseCalendar.MEIJI - 1 + era;
        if (era < 1 || icuEra > current)
            throw new IllegalArgumentException("Invalid era value: " + era);
        return icuEra;
    }

    /** The Gregorian year that year 1 of the era (0 for the current one) falls in. */
    public static int startYear(int era) {
        android.icu.util.Calendar calendar = android.icu.util.Calendar.getInstance(new android.icu.util.ULocale("@calendar=japanese"));
        calendar.clear();
        calendar.set(android.icu.util.Calendar.ERA, toIcuEra(era));
        calendar.set(android.icu.util.Calendar.YEAR, 1);
        return calendar.get(android.icu.util.Calendar.EXTENDED_YEAR);
    }
}
