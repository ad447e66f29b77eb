package app.text;

/**
 * Culture names of locale ids.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The culture name of a locale id; "" for an id no culture has (never throws, whatever quiet says). */
    public static String normalize(int localeId, boolean quiet) {
        CultureInfo culture = localeId > 0 ? CultureInfo.getCultureInternal(localeId, null) : null;
        return culture == null ? "" : culture.name;
    }
}
