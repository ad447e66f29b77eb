/*
 * Layout plane that keeps four margins inside fixed bounds and derives from them the drawable
 * width and height, the centre point, and two radii. Callers grow the margins through setRect,
 * which only raises them, and through contains, which widens them to fit a requested box. finish
 * then applies minimum padding, computes the radii and shifts top and bottom by the depth spacing.
 * The radii are NaN while stale and are recomputed lazily by getScaleX and getScaleY. Point,
 * region, bar, range and depth queries are not supported and throw UnsupportedOperationException.
 */
package app.layout;

import app.font.FontUtils;
import app.text.Bounds;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.PathRecord;
import app.text.DecimalRounder;

public final class LayoutPlane implements LayoutContext3 {
    public Chart chart;
    public Bounds bounds;
    public boolean compact;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;
    public float padding;
    /**
     * NaN means not yet computed. getScaleX and getScaleY call updateRadii when they see it.
     */
    public float radiusX = Float.NaN;
    public float radiusY = Float.NaN;

    public LayoutPlane(Chart chart, ChartOptions options, Bounds bounds, boolean compact) {
        this.chart = chart;
        LegendData legend_data = chart.legendData;
        // Only reports a warning; construction and layout go on.
        if (legend_data != null && !legend_data.rightAngleAxes) {
            ((DrawingDocument) options.owner).getWarnings().report(1, 2, "Perspective view of 3D charts is not supported.");
        }

        this.bounds = bounds;
        legend_data = chart.legendData;
        // Padding is 5 without legend data and 10 with it, passed through FontUtils.toPixels.
        this.padding = FontUtils.toPixels(legend_data == null ? 5 : 10);
        this.compact = compact;
    }

    @Override
    public final void begin() {
    }

    @Override
    public final void finish() {
        if (!this.compact) {
            float pad = this.padding;
            // setRect keeps the larger value, so padding acts as a minimum on each side.
            this.setRect(pad, pad, pad, pad);
        }

        // With more than one axis item and no centring, the minimums become 33 horizontally and 23
        // vertically; each side then ends up with the larger of this and the padding.
        if (this.chart.axisSet.items.size() > 1 && !this.chart.axisSet.isCentered()) {
            float horizontal = FontUtils.toPixels(33);
            float vertical = FontUtils.toPixels(23);
            this.setRect(horizontal, horizontal, vertical, vertical);
        }

        // Must run before the spacing is read: in the centred case it widens the margins, which
        // changes getWidth and so the spacing.
        this.updateRadii();
        // Bottom grows and top shrinks by the same amount, so the height stays the same while the
        // plot moves up by the spacing.
        this.marginBottom += this.getSpacing();
        this.marginTop -= this.getSpacing();
        // Marked stale so the next getScaleX or getScaleY recomputes them.
        this.radiusX = Float.NaN;
        this.radiusY = Float.NaN;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final long getCurrentTime() {
        // Centre of the drawable area in bounds coordinates. For example, with width 200 and left
        // and right margins of 20, x = 160 / 2 + 20 = 100.
        return ListUtil.packPoint(this.getWidth() / 2.0F + this.marginLeft, this.getHeight() / 2.0F + this.marginTop);
    }

    @Override
    public final long[] getEdgeKeys(ChartSeries series) {
        throw new UnsupportedOperationException("Getting points is not supported for this type of plane.");
    }

    @Override
    public final long computeKey(double x, double y, boolean flag) {
        throw new UnsupportedOperationException("Getting points is not supported for this type of plane.");
    }

    @Override
    public final long computePixelKey(double x, double y) {
        throw new UnsupportedOperationException("Getting points is not supported for this type of plane.");
    }

    @Override
    public final PathRecord getRegion(int i) {
        throw new UnsupportedOperationException("Getting rear offset matrix is not supported for this type of plane.");
    }

    @Override
    public final PathRecord getRegionAt(int i, int j) {
        throw new UnsupportedOperationException("Getting front offset matrix is not supported for this type of plane.");
    }

    @Override
    public final int getLevel() {
        return 3;
    }

    @Override
    public final LegendData getOutput() {
        return this.chart.legendData;
    }

    @Override
    public final Bounds getBounds() {
        return this.bounds;
    }

    @Override
    public final Bounds getClipBounds() {
        // This plane always reports an empty clip area.
        return Bounds.EMPTY;
    }

    public final int getAngle() {
        LegendData legend_data = this.chart.legendData;
        return legend_data == null ? 0 : legend_data.angle;
    }

    @Override
    public final float getSpacing() {
        if (this.chart.legendData == null) {
            return 0.0F;
        } else {
            // spacing = width · cos(angle in degrees, converted to radians) · depth / 1000. For
            // example, width 400, angle 60 and depth 100 give 400 · 0.5 · 100 / 1000 = 20.
            return this.getWidth() * (float) Math.cos(this.getAngle() * 0.017453292519943295) * this.chart.legendData.depth / 1000.0F;
        }
    }

    @Override
    public final boolean contains(Bounds requested) {
        // Compact planes never grow their margins here.
        if (this.compact) {
            return false;
        } else if (requested.isEmpty()) {
            return false;
        } else {
            // extraLeft is how far the box starts left of 0. extraRight works out to (x + width) -
            // bounds.width, the overhang past the right edge. For example, x = -5, width 210 and
            // bounds width 200 give 5 and 5. Both are rounded with DecimalRounder.
            float extraLeft = (float) DecimalRounder.round(-requested.x, 3, 0);
            float extraRight = (float) DecimalRounder.round(requested.width - this.bounds.width - extraLeft, 3, 0);
            float extraTop = (float) DecimalRounder.round(-requested.y, 3, 0);
            float extraBottom = (float) DecimalRounder.round(requested.height - this.bounds.height - extraTop, 3, 0);
            // A box that fits on every side leaves the margins untouched and returns false.
            if (extraLeft <= 0.0F && extraRight <= 0.0F && extraTop <= 0.0F && extraBottom <= 0.0F) {
                return false;
            } else {
                this.marginLeft += Math.max(extraLeft, 0.0F);
                this.marginRight += Math.max(extraRight, 0.0F);
                this.marginTop += Math.max(extraTop, 0.0F);
                this.marginBottom += Math.max(extraBottom, 0.0F);
                // Left and right are set to the larger of the two so the plot stays horizontally
                // centred. Top and bottom are equalised only when the spacing is zero, because
                // finish moves them apart by a nonzero spacing.
                this.marginRight = this.marginLeft = Math.max(this.marginLeft, this.marginRight);
                if (NumberUtil.isZero(this.getSpacing())) {
                    this.marginBottom = this.marginTop = Math.max(this.marginTop, this.marginBottom);
                }

                // Margins changed, so the radii are stale. Returning true tells the caller the
                // plane grew.
                this.radiusX = Float.NaN;
                this.radiusY = Float.NaN;
                return true;
            }
        }
    }

    @Override
    public final void setRect(float left, float right, float top, float bottom) {
        // Arguments are in the order left, right, top, bottom. Each margin can only rise here,
        // never fall.
        this.marginLeft = Math.max(this.marginLeft, left);
        this.marginRight = Math.max(this.marginRight, right);
        this.marginTop = Math.max(this.marginTop, top);
        this.marginBottom = Math.max(this.marginBottom, bottom);
    }

    @Override
    public final float getMargin() {
        // getMargin, getLineSpacing, getPaddingY and getOffsetY return the left, right, top and
        // bottom margins respectively.
        return this.marginLeft;
    }

    @Override
    public final float getLineSpacing() {
        return this.marginRight;
    }

    @Override
    public final float getPaddingX() {
        throw new UnsupportedOperationException("Z axis is not available for this type of plane.");
    }

    @Override
    public final float getDepth() {
        throw new UnsupportedOperationException("Z axis is not available for this type of plane.");
    }

    @Override
    public final float getPaddingY() {
        return this.marginTop;
    }

    @Override
    public final float getOffsetY() {
        return this.marginBottom;
    }

    @Override
    public final float getWidth() {
        // Not clamped: margins wider than the bounds give a negative width.
        return this.bounds.width - (this.marginLeft + this.marginRight);
    }

    @Override
    public final float getHeight() {
        return this.bounds.height - (this.marginTop + this.marginBottom);
    }

    @Override
    public final float getScaleX() {
        if (Float.isNaN(this.radiusX)) {
            this.updateRadii();
        }

        return this.radiusX;
    }

    @Override
    public final float getScaleY() {
        if (Float.isNaN(this.radiusY)) {
            this.updateRadii();
        }

        return this.radiusY;
    }

    @Override
    public final float getBarWidth(int i, int j, int k) {
        throw new UnsupportedOperationException("Getting bar width is not supported for this type of plane.");
    }

    @Override
    public final Value[] getChildren() {
        throw new UnsupportedOperationException("Getting OrdinateRange is not supported for this type of plane.");
    }

    @Override
    public final int getIndex() {
        throw new UnsupportedOperationException("Getting OrdinateOrientation is not supported for this type of plane.");
    }

    @Override
    public final int[] getEdgeIndices(ChartSeries series) {
        throw new UnsupportedOperationException("Getting segment indices is not supported for this type of plane.");
    }

    // The vertical radius is foreshortened by the view angle.
    public final void updateRadii() {
        float halfWidth = this.getWidth() / 2.0F;
        float halfHeight = this.getHeight() / 2.0F;
        if (this.getAngle() == 0) {
            this.radiusX = this.radiusY = Math.min(halfHeight, halfWidth);
        } else {
            float projected = Math.max(halfHeight, halfWidth) * (float) Math.sin(this.getAngle() * 0.017453292519943295);
            this.radiusX = (this.radiusY = Math.min(halfHeight, projected)) / projected * halfWidth;
        }

        if (this.chart.axisSet.isCentered()) {
            // Adding halfWidth - radiusX to both sides shrinks the width to 2 · radiusX; the
            // height shrinks to 2 · radiusY in the same way.
            float dx = halfWidth - this.radiusX;
            this.marginLeft += dx;
            this.marginRight += dx;
            float dy = halfHeight - this.radiusY;
            this.marginTop += dy;
            this.marginBottom += dy;
        }
    }
}
