package app.layout;

/** A chart of type 4 in ChartSpaceParser's order of chart elements. */
public class StockChartModel extends ChartModel {
    public StockChartModel() {
        this.chartType = 4;
    }
}
