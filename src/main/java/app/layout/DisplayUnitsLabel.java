package app.layout;

import app.text.KeyedList;

/**
 * The label of a chart axis' display units: its manual layout, shape properties, text
 * properties, text and extensions. Shape and text properties are created on first use.
 */
public class DisplayUnitsLabel {
    public ManualLayout layout;
    public TextSpan textStyle;
    public KeyedList<Extension> format;
    private LeaderLineList leaderLines;
    private ChartItemsRef context;

    /** The shape properties of the label. */
    public LeaderLineList getLeaderLines() {
        if (this.leaderLines == null)
            this.leaderLines = new LeaderLineList();
        return this.leaderLines;
    }

    /** The text properties of the label. */
    public ChartItemsRef getContext() {
        if (this.context == null)
            this.context = new ChartItemsRef();
        return this.context;
    }
}
