package app.text;

/**
 * Searches over the used part of arrays.
 */
public final class Tools {
    private Tools() {
    }

    /** The index of the first of the first count items equal to value, or -1. */
    public static int indexOf(Object[] items, Object value, int count) {
        for (int i = 0; i < count; i++) {
            if (items[i] == null ? value == null : items[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
