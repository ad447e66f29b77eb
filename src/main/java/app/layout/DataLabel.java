package app.layout;

/**
 * A data label of a chart series or point (c:dLbl): its settings by key (see ChartElements).
 */
public class DataLabel implements Cloneable {
    public ChartElements attrs = new ChartElements();

    // As the label a data point is drawn with (DataLabelLayout).
    /** The collection the label belongs to; null for one made alone. */
    public DataLabels props;
    /** The index of the point's value in the series (getIndex is the position within the series). */
    public int index;
    /** The text built from the parts the label shows. */
    public String text;
    /** The types of the fields a label's rich text shows, by the part each stands for (0 bubble size, 1 and 2 value, 3 category name, 4 series name, 5 percent, 6 cell range). */
    public static final java.util.List<String> typeMap = java.util.Arrays.asList("BUBBLESIZE", "VALUE", "YVALUE", "CATEGORYNAME", "SERIESNAME", "PERCENTAGE", "CELLRANGE");

    public DataLabel() {
    }

    /** The template label of labels, sharing their settings. */
    public DataLabel(DataLabels labels) {
        this.attrs = labels.attrs;
        this.props = labels;
    }

    /** A label with a copy of template's settings, for a point of chart. */
    public DataLabel(DataLabel template, ChartModel chart) {
        this.attrs = template.attrs.copy();
        this.props = template.props;
    }

    public void setIndex(int index) {
        this.attrs.set(3, index);
    }

    /** The label position (key 2): 1 b, 2 bestFit, 3 ctr, 4 inEnd, 5 inBase, 6 l, 7 outEnd, 8 r, 9 t; 0 when not set. */
    public int getPosition() {
        Object position = this.attrs.getResolved(2);
        return position == null ? 0 : ((Integer) position).intValue();
    }

    /** Whether the chart picks the place: no position, or best fit. */
    public boolean isAutoPosition() {
        return getPosition() == 0 || getPosition() == 2;
    }

    /** Whether the label stands where its chart puts it by default (no position of its own). */
    public boolean isDefaultAt() {
        return getPosition() == 0;
    }

    /** Whether the label takes every setting from its collection. */
    public boolean isDefault() {
        return !isCustom();
    }

    /** Whether the manual layout gives the label's width and height. */
    public boolean isSpecial() {
        ManualLayout layout = getLayout();
        return layout != null && layout.hasWidth() && layout.hasHeight();
    }

    public boolean isHiddenLabel() {
        return isHidden();
    }

    private boolean shows(int key) {
        return Boolean.TRUE.equals(this.attrs.getResolved(key));
    }

    /** Shows the bubble size (key 7). */
    public boolean showLegendKey() {
        return shows(7);
    }

    public boolean showCategoryName() {
        return shows(8);
    }

    /** Draws the series' legend key beside the text (key 9). */
    public boolean showLegendSymbol() {
        return shows(9);
    }

    public boolean showPercent() {
        return shows(10);
    }

    public boolean showSeriesName() {
        return shows(11);
    }

    public boolean showValue() {
        return shows(12);
    }

    public boolean showCellRange() {
        return shows(14);
    }

    /** The label's own rich text (key 16); null when it shows the parts it is set to. */
    public TextSpan getTextSpan() {
        return (TextSpan) this.attrs.getResolved(16);
    }

    /** The label's shape properties (key 15). */
    public LeaderLineList getLeaderLines() {
        return (LeaderLineList) this.attrs.getResolved(15);
    }

    /** The label's text body (key 17) and shape properties (key 15), as its text is laid out with them. */
    public ShapeResult getProps() {
        return new ShapeResult((SectorBlockLine) this.attrs.getResolved(17), getLeaderLines());
    }

    /** The manual layout, which moves the label from where it is placed. */
    public ManualLayout getOffset() {
        return getLayout();
    }

    /** Appends part after the separator (key 6; ", " when not set) if text has a part already. */
    public void appendPart(StringBuilder text, String part) {
        if (text.length() > 0) {
            Object separator = this.attrs.getResolved(6);
            text.append(separator == null ? ", " : separator);
        }
        text.append(part);
    }

    /** The category name of the label's point. */
    public String getSeriesNamePart(SeriesData series) {
        return getCellRangePart(series.getCategories().get(this.index));
    }

    public String getValuePart(SeriesData series) {
        return getCellRangePart(series.getValues().get(this.index));
    }

    /** The point's share of the series' total, in whole percent. */
    public String getPercentPart(SeriesData series) {
        Value value = series.getValues().get(this.index);
        double total = series.getValues().getTotal();
        return value == null || total == 0 ? "" : Math.round(Math.abs(value.doubleValue()) / total * 100) + "%";
    }

    public String getCellRangePart(Value value) {
        return value == null ? "" : value.text();
    }

    /** The index of the point the label belongs to (key 3), 0 when not set. */
    public int getIndex() {
        Object index = this.attrs.getResolved(3);
        return index == null ? 0 : ((Integer) index).intValue();
    }

    /** Whether the label is deleted (key 1). */
    public boolean isHidden() {
        return Boolean.TRUE.equals(this.attrs.getResolved(1));
    }

    /** The label's number format (key 5), or null when it has none. */
    public NameKey getNumberFormat() {
        return (NameKey) this.attrs.getResolved(5);
    }

    /**
     * Whether the label has settings of its own besides its index (key 3) and the xForSave flag
     * (key 20), rather than only taking those of its series' labels.
     */
    public boolean isCustom() {
        for (Integer key : this.attrs.properties.values.keySet()) {
            if (key.intValue() != 3 && key.intValue() != 20) {
                return true;
            }
        }
        return false;
    }

    /** The label's manual layout (key 4), or null when it is placed automatically. */
    public ManualLayout getLayout() {
        return (ManualLayout) this.attrs.getResolved(4);
    }

    /** Whether the label shows its text from a data label range (key 14). */
    public boolean showsRange() {
        return Boolean.TRUE.equals(this.attrs.getResolved(14));
    }

    /**
     * A copy with its own settings.
     */
    public DataLabel copy() {
        DataLabel copy;
        try {
            copy = (DataLabel) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.attrs != null) {
            copy.attrs = this.attrs.copy();
        }
        return copy;
    }

    // As the plot layout (PlotLayout) asks: the bubble size (key 7, see DataLabels.coversAllPoints) and the leader lines (key 13).
    public boolean showBubbleSize() {
        return shows(7);
    }

    public boolean hasLeaderLines() {
        return shows(13);
    }
}
