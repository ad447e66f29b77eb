package app.layout;

/**
 * Shared font sources.
 */
public final class EffectCodes {
    /** The built-in fonts, used when the document configures no font factory. */
    public static final FontSource factory = new FontSource(null);

    private EffectCodes() {
    }
}
