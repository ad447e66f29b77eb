package common;

/**
 * Keys built from several names.
 */
public final class KeyUtil {
    private KeyUtil() {
    }

    /**
     * The full name of a smart tag type: its namespace URI, '#', then its tag name.
     */
    public static String combine(String uri, String name) {
        return uri + "#" + name;
    }
}
