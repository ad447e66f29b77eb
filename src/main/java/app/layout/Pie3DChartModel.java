package app.layout;

/** A chart of the pie family, type 8 in ChartSpaceParser's order of chart elements. */
public class Pie3DChartModel extends CompoundFlag {
    public Pie3DChartModel() {
        this.chartType = 8;
    }

    @Override
    public int getTypeCode() {
        return 8;
    }
}
