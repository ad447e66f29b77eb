package app.layout;

import java.util.Locale;

/**
 * The culture a document is read and its fields are formatted in; DEFAULT is the device's.
 */
public class CultureSetting {
    public static final CultureSetting DEFAULT = new CultureSetting(Locale.getDefault());

    public final Locale locale;

    public CultureSetting(Locale locale) {
        this.locale = locale;
    }
}
