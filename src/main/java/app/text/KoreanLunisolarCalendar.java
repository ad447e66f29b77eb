package app.text;

/**
 * The Korean lunisolar calendar: months of the moon reckoned for Korea, a leap month added in some years, years numbered as the Gregorian year the lunar year starts in.
 */
public class KoreanLunisolarCalendar extends IcuCalendar {
    public KoreanLunisolarCalendar() {
        super(20, "dangi", 2333);
    }
}
