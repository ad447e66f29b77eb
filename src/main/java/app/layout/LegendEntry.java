package app.layout;

import app.text.KeyedList;

/** A legendEntry of a chart's legend: its idx, whether it is deleted, and its text properties. */
public class LegendEntry extends NodeEntry {
    public int idx;
    public int index;
    public boolean deleted;
    public ChartItemsRef props;
    public KeyedList<Extension> extLst;

    public ChartItemsRef getProps() {
        if (props == null)
            props = new ChartItemsRef();
        return props;
    }
}
