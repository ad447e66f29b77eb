package app.layout;

/**
 * Builds qualified XML names.
 */
public final class XmlNames {
    private XmlNames() {
    }

    /** Joins prefix and local name as "prefix:name". */
    public static String qualify(String prefix, String name) {
        return prefix + ":" + name;
    }
}
