package app.layout;

/** A chart of type 1 in ChartSpaceParser's order of chart elements. */
public class Area3DChartModel extends AreaChartModel {
    public Area3DChartModel() {
        this.chartType = 1;
    }
}
