// Stand-in for the chart layout engine (a layout engine none of its users shows): the plane a chart group with axes is laid out on (PlotLayout's nodes); it places no points, its margins only grow, and its axes measure no labels.
package app.layout;

import app.text.Bounds;
import app.text.PathRecord;
import app.text.SizedStyle;

public abstract class ChartPlane implements LayoutContext3 {
    public Chart chart;
    public ChartModel model;
    public LayoutState2 state;
    public Bounds bounds;
    public boolean compact;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;
    public PlotAxis categoryAxis = new PlotAxis(0);
    public PlotAxis valueAxis = new PlotAxis(0);
    public Bounds area;
    public SizedStyle canvas;
    public LabelMetrics metrics = new LabelMetrics();
    public Object labelSet;

    protected ChartPlane(Chart chart, ChartModel model, LayoutState2 state, Bounds bounds, boolean compact) {
        this.chart = chart;
        this.model = model;
        this.state = state;
        this.bounds = bounds;
        this.area = bounds;
        this.compact = compact;
        // The canvas is the plane's own size, packed as SizedStyle holds it.
        this.canvas = new SizedStyle();
        this.canvas.size = app.text.UnitConverter.pack(bounds.width, bounds.height);
    }

    public void measureAxes() {
    }

    public void measureLabels() {
    }

    /** The size of the value axis title, packed as PackedSize packs it: none. */
    public long titleSize() {
        return 0L;
    }

    public float labelHeight() {
        return 0.0F;
    }

    /** How far a label of the width, turned by angle degrees, reaches past its tick: half its width across. */
    public static float rotatedOffset(float width, double angle) {
        return (float) Math.abs(width * Math.cos(Math.toRadians(angle))) / 2.0F;
    }

    public float getBarWidth(int intervalIndex, int seriesIndex, int pointIndex) {
        return 0.0F;
    }

    public Value[] getChildren() {
        return new Value[0];
    }

    public LegendData getOutput() {
        return chart == null ? null : chart.legendData;
    }

    /** Grows the margins by what the bounds reach past the plane; compact planes never grow. */
    public boolean contains(Bounds requested) {
        if (compact || requested.isEmpty())
            return false;
        setRect(-requested.x, requested.getRight() - bounds.width, -requested.y, requested.getBottom() - bounds.height);
        return true;
    }

    public Bounds getBounds() {
        return new Bounds(bounds.x + marginLeft, bounds.y + marginTop, getWidth(), getHeight());
    }

    public Bounds getClipBounds() {
        return getBounds();
    }

    public PathRecord getRegion(int flags) {
        return null;
    }

    public PathRecord getRegionAt(int x, int y) {
        return null;
    }

    public int getLevel() {
        return 0;
    }

    public int getIndex() {
        return 0;
    }

    public float getMargin() {
        return marginLeft;
    }

    public float getWidth() {
        return Math.max(0.0F, bounds.width - marginLeft - marginRight);
    }

    public float getLineSpacing() {
        return marginRight;
    }

    public float getHeight() {
        return Math.max(0.0F, bounds.height - marginTop - marginBottom);
    }

    public float getSpacing() {
        return 0.0F;
    }

    public float getPaddingX() {
        return 0.0F;
    }

    public float getPaddingY() {
        return marginTop;
    }

    public float getScaleX() {
        return 1.0F;
    }

    public float getDepth() {
        return 0.0F;
    }

    public float getScaleY() {
        return 1.0F;
    }

    public float getOffsetY() {
        return marginBottom;
    }

    /** As LayoutPlane's: the four margins, each only growing. */
    public void setRect(float left, float right, float top, float bottom) {
        marginLeft = Math.max(marginLeft, left);
        marginRight = Math.max(marginRight, right);
        marginTop = Math.max(marginTop, top);
        marginBottom = Math.max(marginBottom, bottom);
    }

    public void flush() {
    }

    public void finish() {
    }

    public void begin() {
    }

    public void reset() {
    }

    public long getCurrentTime() {
        return 0L;
    }

    public long computePixelKey(double x, double y) {
        return 0L;
    }

    public long computeKey(double prevValueY, double value, boolean isStart) {
        return 0L;
    }

    public long[] getEdgeKeys(ChartSeries series) {
        return new long[0];
    }

    public int[] getEdgeIndices(ChartSeries series) {
        return new int[0];
    }
}
