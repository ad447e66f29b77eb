package app.text;

/**
 * The Persian (solar Hijri) calendar: years from the vernal equinox, six months of 31 days, five of 30 and the last of 29 or 30.
 */
public class PersianCalendar extends IcuCalendar {
    public PersianCalendar() {
        super(22, "persian", 0);
    }
}
