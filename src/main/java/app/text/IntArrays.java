package app.text;

/**
 * Int array helpers.
 */
public final class IntArrays {
    /**
     * Compares element by element; null counts as an empty array.
     */
    public static boolean equal(int[] a, int[] b) {
        int lengthA = a == null ? 0 : a.length;
        int lengthB = b == null ? 0 : b.length;
        if (lengthA != lengthB) {
            return false;
        }
        for (int i = 0; i < lengthA; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }
}
