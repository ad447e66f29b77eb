package app.font;

import app.text.ListUtil;

/** Points between two heights (SegmentProcessor's label anchors). */
public final class GlyphMetrics {
    private GlyphMetrics() {
    }

    /** The packed point at x, 1/divisor of the way from point's y to y (AnchorUtils.anchorPoint's form). */
    public static long lerp(long point, float y, float divisor, float x) {
        float from = ListUtil.highFloat(point);
        return AnchorUtils.anchorPoint(y - from, divisor, from, x);
    }
}
