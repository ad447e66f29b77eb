package app.layout;

/** A chart of type 0 in ChartSpaceParser's order of chart elements. */
public class AreaChartModel extends ChartModel {
    public AreaChartModel() {
        this.chartType = 0;
    }

    /** The value axis the areas stand on. */
    public AxisSlot axis() {
        return hasAxes() ? secondary() : new AxisSlot();
    }
}
