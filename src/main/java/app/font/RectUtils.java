package app.font;

import app.text.Bounds;
import app.text.UnitConverter;

/**
 * Points of a rectangle, packed as by UnitConverter.pack.
 */
public final class RectUtils {
    /** The four corners: top left, top right, bottom right, bottom left. */
    public static long[] corners(Bounds b) {
        return new long[]{UnitConverter.pack(b.x, b.y), UnitConverter.pack(b.getRight(), b.y),
                UnitConverter.pack(b.getRight(), b.getBottom()), UnitConverter.pack(b.x, b.getBottom())};
    }
}
