package androidx.lifecycle;

import java.util.List;

/**
 * List access by an index that may count from the end.
 */
public final class SignedListIndex {
    private SignedListIndex() {
    }

    /** The element at index; a negative index counts from the end, so -1 is the last element. */
    public static <T> T get(List<T> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }
}
