package app.layout;

/**
 * Fonts taken from the font factory the document configures.
 */
public class FactoryBackground extends FontSource {
    public FactoryBackground(FontFactory factory) {
        super(factory);
    }
}
