package app.font;

/**
 * Small numeric helpers.
 */
public final class Crypto {
    private Crypto() {
    }

    // The value index steps from start: start + step * index.
    public static double interpolate(float start, float step, int index) {
        return start + (double) step * index;
    }
}
