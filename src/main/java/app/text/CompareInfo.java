package app.text;

import java.text.Collator;

/**
 * String comparison by a culture's rules, with the calendar of the culture.
 */
public final class CompareInfo {
    public final CultureData cultureData;
    public final Calendar calendar;
    public final Collator collator;

    public CompareInfo(CultureData cultureData, Calendar calendar) {
        this.cultureData = cultureData;
        this.calendar = calendar;
        this.collator = Collator.getInstance(cultureData.getLocale());
    }
}
