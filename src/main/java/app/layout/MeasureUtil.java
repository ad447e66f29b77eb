package app.layout;

/** Measures of a chart data table's cells. */
public final class MeasureUtil {
    /** A value grown by the space kept before and after it, but never below min (worked out from TableBorderLayout.drawRow: a cell is one line of text with its padding, or the row's extent where that is more). */
    public static float adjust(float value, float before, float after, float min) {
        return Math.max(value + before + after, min);
    }
}
