package app.layout;

import app.text.ListUtil;

/** Geometry checks of the plot layout's leader lines (PlotLayout). */
public final class Shapes {
    /**
     * Whether the point lies in the label region: the box of the half sizes about the centre moved by the offset, grown by
     * length on every side (worked out from PlotLayout, which drops a leader line when an anchor corner meets it).
     */
    public static boolean intersects(long point, long center, float offsetX, float offsetY, float halfWidth, float halfHeight, float length) {
        float dx = Float.intBitsToFloat((int) point) - (Float.intBitsToFloat((int) center) + offsetX);
        float dy = ListUtil.highFloat(point) - (ListUtil.highFloat(center) + offsetY);
        return Math.abs(dx) <= halfWidth + length && Math.abs(dy) <= halfHeight + length;
    }
}
