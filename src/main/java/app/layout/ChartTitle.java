package app.layout;

import app.text.KeyedList;

/**
 * The title of a chart or an axis (c:title): where it sits and how it is aligned (1 is the default
 * of each), whether it overlaps the plot, its text, its hand-set layout, its shape and text
 * properties and its extensions.
 */
public class ChartTitle implements Cloneable {
    public int position = 1;
    public int alignment = 1;
    public boolean overlay;
    public TextSpan text;
    public ManualLayout layout;
    public LeaderLineList shapeProperties;
    /** The text properties (txPr) of the title; null when it has none. */
    public ChartItemsRef textProperties;
    public KeyedList<Extension> extensions;
    /** The chart or axis the title belongs to. */
    public Object owner;

    public LeaderLineList getShapeProperties() {
        return this.shapeProperties;
    }

    public ChartItemsRef getTextProperties() {
        return this.textProperties;
    }

    /** A copy with its own text, layout, properties and extensions; the owner is kept. */
    public ChartTitle copy() {
        ChartTitle copy;
        try {
            copy = (ChartTitle) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.text != null)
            copy.text = this.text.copy();
        if (this.layout != null)
            copy.layout = this.layout.copy();
        if (this.shapeProperties != null)
            copy.shapeProperties = this.shapeProperties.copy();
        if (this.textProperties != null)
            copy.textProperties = this.textProperties.copy();
        copy.extensions = KeyedList.copyOf(this.extensions);
        return copy;
    }
}
