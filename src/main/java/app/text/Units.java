package app.text;

/**
 * Turns lengths into the whole numbers binary page formats store.
 */
public final class Units {
    private Units() {
    }

    // The nearest whole number, kept to the 16-bit range: 2.6 gives 3.
    public static short toShort(float value) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
    }
}
