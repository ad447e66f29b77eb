package app.layout;

/** A chart of type 13 in ChartSpaceParser's order of chart elements. */
public class SurfaceChartModel extends ChartModel {
    public SurfaceChartModel() {
        this.chartType = 13;
    }
}
