package app.layout;

/**
 * A doughnut chart (chart type 9): a pie with a hole, its size (option 23) a percentage of the radii.
 */
public class DoughnutChartModel extends CompoundFlag {
    public DoughnutChartModel() {
        this.chartType = 9;
    }

    @Override
    public int getTypeCode() {
        return 9;
    }
}
