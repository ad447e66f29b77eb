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

    // True for an outline that can enclose an area: a path of three or more points, or one with a
    // curve.
    public static boolean isValid(ShapeFragment shape) {
        if (shape == null) {
            return false;
        }
        for (GeometryPath path : shape.paths) {
            int points = 0;
            for (GeometryElement segment : path.segments) {
                if (segment instanceof BatchEvent) {
                    points += ((BatchEvent) segment).points.size;
                } else {
                    points += 3;
                }
            }
            if (points >= 3) {
                return true;
            }
        }
        return false;
    }

    // Packs x into the low and y into the high 32 bits.
    public static long pack(int x, int y) {
        return ((long) y << 32) | (x & 0xFFFFFFFFL);
    }

    // Whether the outline has anything in it.
    public static boolean hasFragment(ShapeFragment fragment) {
        return fragment != null && fragment.count() > 0;
    }

    // Whether the drawable gets a graphics state of its own, as a page writer opens one only to
    // clip in it: when it has a clip outline.
    public static boolean isVisible(Drawable drawable) {
        return hasFragment(drawable.fragment());
    }

    // The four bytes of value, low byte first.
    public static byte[] toBytes(int value) {
        return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
