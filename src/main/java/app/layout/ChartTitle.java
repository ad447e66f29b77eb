package app.layout;

import app.text.KeyedList;

/**
 * The title of a chart or an axis (c:title): where it sits and how it is aligned (1 is the default
 * of each), whether it overlaps the plot, its text, its hand-set layout, its shape and text
 * properties and its extensions.
 */
public class ChartTitle {
    public int position = 1;
    public int alignment = 1;
    public boolean overlay;
    public TextSpan text;
    public ManualLayout layout;
    public LeaderLineList shapeProperties;
    /** The text properties (txPr) of the title; null when it has none. */
    public ChartItemsRef textProperties;
    public KeyedList<Extension> extensions;

    public LeaderLineList getShapeProperties() {
        return this.shapeProperties;
    }

    public ChartItemsRef getTextProperties() {
        return this.textProperties;
    }
}
