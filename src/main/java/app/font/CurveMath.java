package app.font;

import app.text.ListUtil;

/**
 * Arithmetic on packed points (x low, y high) for curve intersection.
 */
public final class CurveMath {
    private CurveMath() {
    }

    /** product − y·factor, with y the point's high word. */
    public static float scaledDifference(long point, float factor, float product) {
        return product - ListUtil.highFloat(point) * factor;
    }
}
