package app.layout;

/** The data table of a plot area (dTable): which borders and legend keys it shows, and its spPr and txPr. */
public class DataTable {
    public boolean showHorz;
    public boolean showVert;
    public boolean showOutline;
    public boolean showKeys;
    public LeaderLineList spProps;
    public ChartItemsRef txProps;

    public LeaderLineList getSpProps() {
        if (spProps == null)
            spProps = new LeaderLineList();
        return spProps;
    }

    public ChartItemsRef getTxProps() {
        if (txProps == null)
            txProps = new ChartItemsRef();
        return txProps;
    }

    /** The chart groups whose series are the table's rows (TableBorderLayout); the layout that makes the table fills them. */
    public java.util.ArrayList<ChartModel> seriesGroups = new java.util.ArrayList<>();

    public java.util.ArrayList<ChartModel> getSeriesGroups() {
        return seriesGroups;
    }
}
