/*
 * Hands out one shared sRGB space, made on the first request; any other code throws
 * IllegalArgumentException.
 */
package app.text;

/**
 * Gives the shared instance of a predefined colour space by its code; 1000 is sRGB.
 */
public final class ColorSpaceRegistry {
    public static final int CS_SRGB = 1000;

    private static ColorSpace srgb;

    /**
     * Synchronized, so callers making the first request at the same time still get a single
     * instance.
     */
    public static synchronized ColorSpace getInstance(int code) {
        if (code == CS_SRGB) {
            if (srgb == null) {
                srgb = new Srgb();
            }
            return srgb;
        }
        throw new IllegalArgumentException("Unknown color space");
    }

    /** Red, green and blue, each from 0 to 1. */
    public static final class Srgb extends ColorSpace {
        public Srgb() {
            super(5, 3);
        }

        @Override
        public final float[] clampComponents(float[] colorvalue) {
            // Only the first numComponents values are read; any extra values are dropped from the
            // result.
            if (colorvalue.length < numComponents) {
                throw new ArrayIndexOutOfBoundsException("colorvalue.length < getNumComponents()");
            }
            float[] result = new float[numComponents];
            for (int i = 0; i < numComponents; i++) {
                // Each value is clamped into 0..1, so {1.2, -0.1, 0.5} gives {1, 0, 0.5}; the
                // input array is not written to.
                result[i] = Math.max(0.0f, Math.min(1.0f, colorvalue[i]));
            }
            return result;
        }
    }
}
