package app.common;

import java.util.List;
import java.util.Objects;

/**
 * List helpers.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** True when both lists hold equal items in the same order. */
    public static boolean listsEqual(List<?> a, List<?> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!Objects.equals(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }
}
