package androidx.constraintlayout.core.widgets.analyzer;

import java.util.List;

/**
 * List access counting from the end.
 */
public final class a_2 {
    private a_2() {
    }

    /** The element n places from the end: 1 is the last element, 2 the one before it. */
    public static <T> T a(List<T> list, int n) {
        return list.get(list.size() - n);
    }
}
