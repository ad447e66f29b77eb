/*
 * Declares what layout code asks of a plane: bar widths per interval, series and point, its child
 * values and legend output, its bounds, clip bounds and regions, its sizes, paddings and scales, a
 * begin, flush, finish and reset cycle, the current time, and packed long keys for pixel positions
 * and values.
 */
package app.layout;

import app.text.Bounds;
import app.text.PathRecord;

public interface LayoutContext3 {

    float getBarWidth(int intervalIndex, int seriesIndex, int pointIndex);

    Value[] getChildren();

    LegendData getOutput();

    boolean contains(Bounds bounds);

    Bounds getBounds();

    Bounds getClipBounds();

    PathRecord getRegion(int flags);

    PathRecord getRegionAt(int x, int y);

    int getLevel();

    int getIndex();

    float getMargin();

    float getWidth();

    float getLineSpacing();

    float getHeight();

    float getSpacing();

    float getPaddingX();

    float getPaddingY();

    float getScaleX();

    float getDepth();

    float getScaleY();

    float getOffsetY();

    void setRect(float width, float height, float scaleX, float scaleY);

    void flush();

    void finish();

    void begin();

    void reset();

    long getCurrentTime();

    long computePixelKey(double x, double y);

    long computeKey(double prevValueY, double value, boolean isStart);

    long[] getEdgeKeys(ChartSeries series);

    int[] getEdgeIndices(ChartSeries series);

    // What the line, area and radar renderers (SegmentProcessor) ask, for a series of the data model; a plane
    // that places no points answers as LayoutPlane does for getEdgeKeys and getEdgeIndices.
    default long baseline() {
        // baseline and the three queries after it all throw UnsupportedOperationException by
        // default, so a plane must override each one a renderer calls on it.
        throw new UnsupportedOperationException("Getting points is not supported for this type of plane.");
    }

    default long[] points(SeriesData series) {
        throw new UnsupportedOperationException("Getting points is not supported for this type of plane.");
    }

    default float scale(int axis, double value, int from) {
        throw new UnsupportedOperationException("Getting points is not supported for this type of plane.");
    }

    default int[] breaks(SeriesData series) {
        // breaks names segment indices in its message, where the other three defaults name points.
        throw new UnsupportedOperationException("Getting segment indices is not supported for this type of plane.");
    }
}
