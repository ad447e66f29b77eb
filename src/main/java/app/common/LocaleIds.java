package app.common;

import app.text.CultureTable;
import app.text.Numbers;

/** Locale ids (LCIDs) of WordprocessingML language values (ST_Lang, as a date SDT's lid gives it). */
public final class LocaleIds {
    private LocaleIds() {
    }

    /**
     * The id of a language tag such as "en-US", by the culture table; with allowHex, a four-digit
     * hex id such as "0409" (the transitional ST_LangCode form) is taken as written. 0 when no value
     * is given, -1 for a tag the table lacks.
     */
    public static int parse(String value, boolean allowHex) {
        if (value == null || value.isEmpty())
            return 0;
        if (allowHex && value.length() == 4 && value.matches("[0-9A-Fa-f]{4}"))
            return Numbers.parseHex(value);
        return CultureTable.idOf(value);
    }
}
