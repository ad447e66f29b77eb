package app.text;

/**
 * Array helpers.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** Copies count bytes from source at sourceIndex into target at targetIndex. */
    public static void copy(byte[] source, int sourceIndex, byte[] target, int targetIndex, int count) {
        System.arraycopy(source, sourceIndex, target, targetIndex, count);
    }
}
