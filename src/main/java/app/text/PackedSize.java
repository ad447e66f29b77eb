package app.text;

/**
 * Helpers for sizes and pairs of 32-bit values.
 */
public final class PackedSize {
    // Narrows a size to float precision, the precision sizes are packed in.
    public static float asFloat(double value) {
        return (float) value;
    }

    // Mixes two 32-bit words into one hash code, order-sensitive.
    public static int combine(int first, int second) {
        return 31 * first + second;
    }

    // True for a path that encloses an area: at least one figure of three or more points.
    public static boolean isValid(ShapeFragment shape) {
        if (shape == null) {
            return false;
        }
        for (ShapeFragment.Figure figure : shape.figures) {
            if (figure.pointCount() >= 3) {
                return true;
            }
        }
        return false;
    }
}
