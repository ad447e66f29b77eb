package app.text;

/**
 * Hash codes for primitive values.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** 1 for true, 0 for false. */
    public static int hashBoolean(boolean value) {
        return value ? 1 : 0;
    }

    /** The value itself. */
    public static int hashInt(int value) {
        return value;
    }

    /** Equal values give equal hashes; 0.0 and -0.0 hash alike. */
    public static int hash(double value) {
        if (value == 0d) {
            return 0;
        }
        long bits = Double.doubleToLongBits(value);
        return (int) bits ^ (int) (bits >> 32);
    }
}
