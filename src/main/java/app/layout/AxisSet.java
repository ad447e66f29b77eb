package app.layout;

import java.util.ArrayList;

/** The chart groups (plot types) of a chart, with the chart they belong to. */
public class AxisSet implements Cloneable {
    public Chart owner;
    public ArrayList<ChartModel> items = new ArrayList<>();
    /** Where the plot area is placed by hand; null: laid out automatically. */
    public ManualLayout manualLayout;
    /** What ChartSpaceParser reads of the plot area besides: its axes by id, spPr, data table and extensions, and a chartex plot area's region. */
    public java.util.LinkedHashMap<Integer, AxisSlot> axes = new java.util.LinkedHashMap<>();
    public LeaderLineList shapeProps;
    public DataTable dataTable;
    public app.text.KeyedList<Extension> extLst;
    public app.text.KeyedList<Extension> regionExtLst;
    public Outline2 regionLayout;

    public AxisSet() {
    }

    public AxisSet(Chart owner) {
        this.owner = owner;
    }

    public void addChart(ChartModel chart) {
        items.add(chart);
        chart.axisSet = this;
    }

    // What the plot layout (PlotLayout) reads of the plot area; nothing in the files sets the two flags or the padding.
    public boolean fixedLayout;
    public boolean compact;
    public float padding;

    public boolean isFixedLayout() {
        return fixedLayout;
    }

    public boolean isCompact() {
        return compact;
    }

    /** The plot area of a group inside the area (PlotLayout): the whole area, the axes taking no room (chart layout engine stand-ins). */
    public app.text.Bounds computePlotArea(ChartModel model, app.text.Bounds area, LayoutState2 state, boolean opposite) {
        return area;
    }

    public ChartModel firstModel() {
        return getChartModel();
    }

    /** The chart groups that are drawn: those not hidden. */
    public ArrayList<ChartModel> visibleModels() {
        ArrayList<ChartModel> visible = new ArrayList<>();
        for (ChartModel model : items)
            if (!model.isHidden())
                visible.add(model);
        return visible;
    }

    public void addAxis(AxisSlot axis) {
        axes.put(axis.id, axis);
    }

    public LeaderLineList getShapeProps() {
        if (shapeProps == null)
            shapeProps = new LeaderLineList();
        return shapeProps;
    }

    /** Whether the plot stands centred in its area: so unless a manual layout places it (LayoutPlane). */
    public boolean isCentered() {
        return manualLayout == null;
    }

    /** The first chart group; null when there is none. */
    public ChartModel getChartModel() {
        return items.isEmpty() ? null : items.get(0);
    }

    /** A copy with a list of its own (the groups are shared); Chart.copy re-owns it. */
    public AxisSet copyAxes() {
        AxisSet copy;
        try {
            copy = (AxisSet) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.items = new ArrayList<>(items);
        return copy;
    }
}
