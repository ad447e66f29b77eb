package androidx.constraintlayout.core.widgets.analyzer;

import java.util.List;

/**
 * List access counting from the end.
 */
public final class ListFromEnd {
    private ListFromEnd() {
    }

    /** The element n places from the end: 1 is the last element, 2 the one before it. */
    public static <T> T get(List<T> list, int n) {
        return list.get(list.size() - n);
    }
}
