package app.text;

/**
 * The calendar of Taiwan: Gregorian months and days, years counted from 1912 (year 1).
 */
public class TaiwanCalendar extends IcuCalendar {
    public TaiwanCalendar() {
        super(4, "roc", 1911);
    }
}
