package app.layout;

/** A chart of type 3 in ChartSpaceParser's order of chart elements. */
public class Line3DChartModel extends FieldCodeNode {
    public Line3DChartModel() {
        this.chartType = 3;
    }

    @Override
    public int getType() {
        return this.chartType;
    }
}
