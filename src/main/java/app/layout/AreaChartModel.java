package app.layout;

/** A chart of type 0 in ChartSpaceParser's order of chart elements. */
public class AreaChartModel extends ChartModel {
    public AreaChartModel() {
        this.chartType = 0;
    }
}
