package app.text;

/** Locale ids (LCIDs), as [MS-LCID] defines them. */
public final class Locales {
    private Locales() {
    }

    /** The user's default locale (LOCALE_USER_DEFAULT). */
    public static final int DEFAULT = 0x0400;
}
