package app.text;

/**
 * The Hijri calendar of Saudi Arabia (Umm al-Qura): lunar months whose lengths follow the published tables.
 */
public class UmAlQuraCalendar extends IcuCalendar {
    public UmAlQuraCalendar() {
        super(23, "islamic-umalqura", 0);
    }
}
