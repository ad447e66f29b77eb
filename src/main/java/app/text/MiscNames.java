package app.text;

/**
 * The list of known font names a loaded font is looked up in (FontContext.isListed). The code
 * holds none of its names, so it is empty and no font is on it.
 */
public final class MiscNames {
    public static final String[] NAMES = new String[0];
}
