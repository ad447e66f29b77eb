package app.layout;

/**
 * Style names under their other spelling: a table of contents matches a \t style by either.
 */
public final class Glyphs {
    /** The other name of a built-in style (TextUtils2.NAMES); null when it has none. */
    public static String alternateName(String name) {
        return TextUtils2.NAMES.get(name);
    }
}
