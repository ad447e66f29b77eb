package app.layout;

import app.text.Bounds;

/**
 * Helpers of the data labels' layout (DataLabelLayout).
 */
public final class LabelUtils {
    private LabelUtils() {
    }

    /** The metrics of the font a label's text is set in. */
    public static FontMetricsCache measureText(ShapeResult props, LayoutState2 chart) {
        return new FontMetricsCache();
    }

    /**
     * A manual layout resolved against bounds: x and y as fractions of its size, the width and
     * height likewise; a value not given counts 0.
     */
    public static Bounds packPoint(Bounds bounds, ManualLayout layout, LayoutState2 chart) {
        if (layout == null)
            return Bounds.EMPTY;
        return new Bounds(part(layout.x, bounds.width), part(layout.y, bounds.height), part(layout.width, bounds.width), part(layout.height, bounds.height));
    }

    private static float part(double fraction, float size) {
        return Double.isNaN(fraction) ? 0 : (float) (fraction * size);
    }
}
