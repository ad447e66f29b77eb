package app.layout;

/** A chart of type 5 in ChartSpaceParser's order of chart elements. */
public class RadarChartModel extends ChartModel {
    public RadarChartModel() {
        this.chartType = 5;
    }

    /** The radar style (option 32), a code in the alphabetical order of the names: 0 filled, 1 marker, 2 standard. */
    public int shapeType() {
        return (Integer) getOptions().getAttr(32);
    }
}
