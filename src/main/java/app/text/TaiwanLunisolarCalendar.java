package app.text;

/**
 * The lunisolar calendar of Taiwan: the Chinese lunisolar months and days, years counted from 1912 (year 1).
 */
public class TaiwanLunisolarCalendar extends IcuCalendar {
    public TaiwanLunisolarCalendar() {
        super(21, "chinese", 4548);
    }
}
