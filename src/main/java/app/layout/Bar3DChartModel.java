package app.layout;

/** A 3-D bar chart (chart type 11). */
public class Bar3DChartModel extends BarChartModel {
    public Bar3DChartModel() {
        this.chartType = 11;
    }
}
