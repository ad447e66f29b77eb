package app.layout;

import java.util.Locale;

/**
 * The culture a document is read and its fields are formatted in; DEFAULT is the device's.
 */
public class CultureSetting {
    public static final CultureSetting DEFAULT = new CultureSetting(Locale.getDefault());

    public final Locale locale;

    /** The culture's data (StyleResolver reads its font substitute); the invariant culture's, as no other is looked up. */
    public final app.text.CultureData data = app.text.CultureData.getInvariant();

    public CultureSetting(Locale locale) {
        this.locale = locale;
    }
}
