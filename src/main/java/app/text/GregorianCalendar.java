package app.text;

/**
 * The Gregorian calendar, for every year. The type is the calendar id: 1 for the localized form,
 * 2 for U.S. English, 9 to 12 for the French, Arabic and transliterated forms; the dates are the
 * same in all of them.
 */
public class GregorianCalendar extends IcuCalendar {
    public GregorianCalendar() {
        this(1);
    }

    public GregorianCalendar(int type) {
        super(type, "gregorian", 0);
    }
}
