package app.layout;

/**
 * Where a line layout takes its fonts from: a font factory, or the built-in fonts when factory is
 * null.
 */
public class FontSource {
    public final FontFactory factory;

    public FontSource(FontFactory factory) {
        this.factory = factory;
    }

    public boolean isBuiltIn() {
        return factory == null;
    }
}
