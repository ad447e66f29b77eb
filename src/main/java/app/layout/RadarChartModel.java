package app.layout;

/** A chart of type 5 in ChartSpaceParser's order of chart elements. */
public class RadarChartModel extends ChartModel {
    public RadarChartModel() {
        this.chartType = 5;
    }
}
