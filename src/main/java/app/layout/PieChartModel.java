package app.layout;

/** A chart of the pie family, type 7 in ChartSpaceParser's order of chart elements. */
public class PieChartModel extends CompoundFlag {
    public PieChartModel() {
        this.chartType = 7;
    }

    @Override
    public int getTypeCode() {
        return 7;
    }
}
