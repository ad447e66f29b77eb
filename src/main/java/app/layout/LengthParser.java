package app.layout;

/**
 * Reads DrawingML length attributes.
 */
public final class LengthParser {
    /** The length in EMUs (XmlReader.parseLength); 0 for an absent (empty) value. */
    public static double parse(String value, PropertyFlags flags) {
        return value.isEmpty() ? 0.0 : XmlReader.parseLength(value, 9, flags);
    }
}
