package app.layout;

import java.util.ArrayList;

/** The chart groups (plot types) of a chart, with the chart they belong to. */
public class AxisSet implements Cloneable {
    public Chart owner;
    public ArrayList<ChartModel> items = new ArrayList<>();
    /** Where the plot area is placed by hand; null: laid out automatically. */
    public ManualLayout manualLayout;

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
