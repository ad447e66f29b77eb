package app.common;

import java.util.List;

/**
 * List helpers.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** True when both lists hold equal items in the same order. */
    public static boolean listsEqual(List<?> a, List<?> b) {
        return a.equals(b);
    }
}
