package app.layout;

/** A chart of type 14 in ChartSpaceParser's order of chart elements. */
public class Surface3DChartModel extends ChartModel {
    public Surface3DChartModel() {
        this.chartType = 14;
    }
}
