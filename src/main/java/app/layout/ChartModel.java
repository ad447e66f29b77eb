package app.layout;

/**
 * One chart of a plot area: its chart type code, which decides the elements its series write (16
 * is an extended chart), and its options by id (13 the list of series, 16 the shape its series get
 * by default).
 */
public class ChartModel {
    public int chartType;
    public Settings options = new Settings();

    public int getChartType() {
        return this.chartType;
    }

    public Settings getOptions() {
        return this.options;
    }
}
