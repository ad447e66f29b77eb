package app.text;

import java.util.Locale;

/**
 * The locale the user works in, which typed input (numbers and their separators) follows. There
 * is one shared instance; it reports the default locale of the platform at the time of the call.
 */
public final class LocaleManager {
    private static final LocaleManager instance = new LocaleManager();

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return instance;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
