package app.layout;

/**
 * A bar chart (chart type 10; 11 in 3-D): option 15 its direction (1 bars, 0 columns), option 14
 * whether each point takes a colour of its own.
 */
public class BarChartModel extends ChartModel {
    public BarChartModel() {
        this.chartType = 10;
    }

    public int getDirection() {
        Object dir = getProperties().get(15);
        return dir == null ? 1 : (Integer) dir;
    }
}
