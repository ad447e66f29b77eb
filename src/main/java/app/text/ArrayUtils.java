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

    public static void copy(int[] source, int sourceIndex, int[] target, int targetIndex, int count) {
        System.arraycopy(source, sourceIndex, target, targetIndex, count);
    }

    public static void copy(double[] source, int sourceIndex, double[] target, int targetIndex, int count) {
        System.arraycopy(source, sourceIndex, target, targetIndex, count);
    }

    /** Copies count references; source and target may be the same array, even overlapping. */
    public static void copy(Object[] source, int sourceIndex, Object[] target, int targetIndex, int count) {
        System.arraycopy(source, sourceIndex, target, targetIndex, count);
    }

    /** True when items holds an element equal to value (two nulls are equal). */
    public static boolean contains(Object[] items, Object value) {
        for (Object item : items) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
