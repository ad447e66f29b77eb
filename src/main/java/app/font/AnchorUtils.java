package app.font;

import app.text.ListUtil;

public final class AnchorUtils {
    private AnchorUtils() {
    }

    /** The packed point at x, height / divisor below y (DataLabelLayout passes a box's height, 2, its top and an x). */
    public static long anchorPoint(float height, float divisor, float y, float x) {
        return ListUtil.packFloats(x, y + height / divisor);
    }
}
