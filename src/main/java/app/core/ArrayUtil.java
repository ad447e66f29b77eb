package app.core;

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
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            short midKey = keys[mid];
            if (midKey < key) {
                low = mid + 1;
            } else if (midKey > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /** As binarySearch on short keys, over int keys. */
    public static int binarySearch(int[] keys, int size, int key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midKey = keys[mid];
            if (midKey < key) {
                low = mid + 1;
            } else if (midKey > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
