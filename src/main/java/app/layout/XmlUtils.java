package app.layout;

/**
 * Helpers for the stored codes of a document's tables.
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    /**
     * The type of a length as stored in its details: the low 16 bits hold the type, the high bits
     * flags that are not part of it.
     */
    public static int decode(int stored) {
        return stored & 0xFFFF;
    }
}
