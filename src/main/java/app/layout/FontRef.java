package app.layout;

/**
 * A font as a run attribute holds it: by face name, or by theme font id (see FontScheme) with no
 * name.
 */
public class FontRef {
    public String name;
    public final int themeId;

    public FontRef(int themeId) {
        this.themeId = themeId;
    }

    public static FontRef named(String name) {
        FontRef ref = new FontRef(0);
        ref.name = name;
        return ref;
    }

    /** named, under the name PropertyAccessor calls. */
    public static FontRef ofName(String name) {
        return named(name);
    }

    /** The face name a font attribute value (a FontRef, else a name) stands for in the scheme. */
    public static String toFontRef(Object value, FontScheme scheme) {
        if (!(value instanceof FontRef)) {
            return (String) value;
        }
        FontRef ref = (FontRef) value;
        return ref.name != null || scheme == null ? ref.name : scheme.getFontName(ref.themeId);
    }
}
