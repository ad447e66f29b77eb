package app.layout;

import app.text.KeyedList;

/**
 * The label of a trendline: its manual layout, number format, shape properties, text, text
 * properties and extensions. Parts left null are not set.
 */
public class TrendlineLabel {
    public ManualLayout layout;
    public NameKey numberFormat;
    public LeaderLineList shapeProperties;
    public TextSpan text;
    public ChartItemsRef textProperties;
    public KeyedList<Extension> extraProps;
}
