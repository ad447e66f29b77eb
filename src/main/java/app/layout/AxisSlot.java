package app.layout;

/**
 * An axis of a plot area and the chart it belongs to; a primary axis of a bar chart drawn
 * sideways gets its position by default (worked out from ChartSpaceParser, the only caller).
 */
public class AxisSlot {
    public int id;
    public ChartModel owner;
    /** The axis position; null while none is set. */
    public Integer position;

    public void attachTo(ChartModel chart) {
        this.owner = chart;
        chart.axes.add(this);
    }

    public boolean isDefined() {
        return position != null;
    }

    public void setDefault(int value) {
        this.position = value;
    }

    /** Where the other axis crosses this one; nothing in the files reads a crossing, so it crosses at 0 (autoZero). */
    public double crossing() {
        return 0;
    }
}
