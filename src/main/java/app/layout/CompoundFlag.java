package app.layout;

import java.util.ArrayList;

/**
 * A chart of the pie family (type code 8 a 3-D pie, 9 a doughnut, 12 a pie of pie), whose
 * properties are stored by numeric key in the chart's options.
 */
public abstract class CompoundFlag extends ChartModel {
    public abstract int getTypeCode();

    public Options getProps() {
        return getOptions();
    }

    /** The chart's series (option 13). */
    public ArrayList<SeriesData> getSeries() {
        return (ArrayList<SeriesData>) getOptions().getAttr(13);
    }

    /** Whether the chart is drawn in 3-D: the 3-D chart types (1, 3, 8, 11, 14) in ChartSpaceParser's order. */
    public boolean hasDepth() {
        int type = getTypeCode();
        return type == 1 || type == 3 || type == 8 || type == 11 || type == 14;
    }
}
