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
}
