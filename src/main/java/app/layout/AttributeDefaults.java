package app.layout;

/**
 * The page setup a new document's sections get for the current locale, in twips: margins of one
 * inch, header and footer one half inch from the edge, no gutter. The code holds no locale table,
 * so every locale gets these.
 */
public final class AttributeDefaults {
    private static final Margins MARGINS = new Margins(1440, 1440, 1440, 1440);

    private AttributeDefaults() {
    }

    /** The id of the current locale (its language tag's hash, as no locale table is held). */
    public static int currentId() {
        return CultureSetting.DEFAULT.locale.toLanguageTag().hashCode();
    }

    public static Margins marginsFor(int localeId) {
        return MARGINS;
    }

    /** The header (and footer) distance; the flag the callers pass does not change it. */
    public static int lengthFor(int localeId, boolean flag) {
        return 720;
    }

    /** The gutter. */
    public static int offsetFor(int localeId, boolean flag) {
        return 0;
    }
}
