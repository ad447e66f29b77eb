package app.text;

/**
 * The Chinese lunisolar calendar: months of the moon, a leap month added in some years, years numbered as the Gregorian year the lunar year starts in.
 */
public class ChineseLunisolarCalendar extends IcuCalendar {
    public ChineseLunisolarCalendar() {
        super(15, "chinese", 2637);
    }
}
