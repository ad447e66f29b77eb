package app.layout;

/**
 * Turns a font name into the value a run's font attributes hold, and back.
 */
public final class FontNameCodec {
    private FontNameCodec() {
    }

    public static Object encode(String name) {
        return FontRef.named(name);
    }

    /** The face name a font attribute value stands for; null for no value. */
    public static String decode(Object value, FontTable fonts) {
        if (!(value instanceof FontRef)) {
            return (String) value;
        }
        FontRef ref = (FontRef) value;
        return ref.name != null || fonts == null ? ref.name : fonts.getThemeFontName(ref.themeId);
    }
}
