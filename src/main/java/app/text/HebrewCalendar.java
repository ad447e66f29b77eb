package app.text;

/**
 * The Hebrew calendar: twelve months, or thirteen in a leap year, from Tishrei.
 */
public class HebrewCalendar extends IcuCalendar {
    public HebrewCalendar() {
        super(8, "hebrew", 0);
    }
}
