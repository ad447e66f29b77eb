package app.core;

import java.util.Arrays;

/**
 * Searches over the used part of key arrays.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** The index of the first of the first len items equal to value, or -1. */
    public static int indexOf(int[] items, int len, int value) {
        for (int i = 0; i < len; i++) {
            if (items[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Binary search over the first size keys, which must be sorted. A missing key gives the
     * complement of the index it would be inserted at, so the result is negative.
     */
    public static int binarySearch(short[] keys, int size, short key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    /** As binarySearch on short keys, over int keys. */
    public static int binarySearch(int[] keys, int size, int key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    /** The index of key among keys[from, to), sorted ascending; -1 when it is not there (NodeVisitor2). */
    public static int binarySearch(int[] keys, int key, int from, int to) {
        return Math.max(-1, Arrays.binarySearch(keys, from, to, key));
    }

    /** As binarySearch on short keys, over strings in ordinal order. */
    public static int binarySearch(String[] keys, int size, String key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    /** True when the array is there and holds at least one byte. */
    public static boolean isNotEmpty(byte[] items) {
        return items != null && items.length > 0;
    }
}
