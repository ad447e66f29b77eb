package app.text;

/**
 * The Hijri calendar by the civil (tabular) rules: twelve lunar months of 29 or 30 days.
 */
public class HijriCalendar extends IcuCalendar {
    public HijriCalendar() {
        super(6, "islamic-civil", 0);
    }
}
