package app.text;

import java.util.Locale;

/**
 * Compares encoding names, which are matched regardless of case.
 */
public final class CharsetNames {
    private CharsetNames() {
    }

    public static boolean equalsName(String name, String other) {
        return name.equalsIgnoreCase(other);
    }

    /** True when name begins with prefix, in any case. */
    public static boolean containsName(String name, String prefix) {
        return name.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static String upperCase(String name) {
        return name.toUpperCase(Locale.ROOT);
    }
}
