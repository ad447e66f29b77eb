package app.layout.util;

import java.util.Locale;

/**
 * String comparisons and case conversion independent of the device locale. A comparison mode
 * ignores case when it is even (2, 4 or 6) and compares chars exactly when it is odd.
 */
public final class Format {
    private Format() {
    }

    /** Lower case by the invariant rules. */
    public static String lower(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    public static boolean startsWith(String text, String prefix, int mode) {
        return text.regionMatches(ignoresCase(mode), 0, prefix, 0, prefix.length());
    }

    /** Equality by the comparison mode; two nulls are equal. */
    public static boolean equalsText(String first, String second, int mode) {
        if (first == null || second == null) {
            return first == second;
        }
        return ignoresCase(mode) ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    private static boolean ignoresCase(int mode) {
        return mode % 2 == 0;
    }
}
