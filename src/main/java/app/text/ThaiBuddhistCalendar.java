package app.text;

/**
 * The Thai Buddhist calendar: Gregorian months and days, years of the Buddhist era (Gregorian year plus 543).
 */
public class ThaiBuddhistCalendar extends IcuCalendar {
    public ThaiBuddhistCalendar() {
        super(7, "buddhist", -543);
    }
}
