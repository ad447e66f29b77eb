package app.layout;

import app.text.KeyedList;
import java.util.ArrayList;

/**
 * A series of a chart as it is written: its index and order, its text, the chart it belongs to,
 * the format of its data points, its trendlines and error bars, whether it has data labels, and the flags and ids of its chart
 * type. An extended series also has a layout id, an owner series, a unique id and a value colour
 * scale. A negative format, data or axis id is absent.
 */
public class SeriesData {
    public int index;
    public int order;
    public TextSpan text;
    public ChartModel chart;
    public ArrayList<Trendline> trendlines = new ArrayList<>();
    public ErrorBars errorBarsX;
    public ErrorBars errorBarsY;
    public boolean hasLabels;
    public boolean smooth;
    public int shapeType;
    public int layoutId;
    public boolean hidden;
    public SeriesData owner;
    public String uniqueId;
    public int formatIdx = -1;
    public int dataId = -1;
    public int axisId = -1;
    public ValueColors colorScale;
    public KeyedList<Extension> extensions;
    /** The chart whose type the series is drawn with, or null when it has none. */
    public ChartModel chartType;
    /** Whether the series takes part in its chart; only then are its points labelled. */
    public boolean enabled = true;
    /** The grouping code of the series' chart (how its series stand beside or on each other). */
    public int grouping;
    /** Whether the chart style formats the series' data labels. */
    public boolean chartStyle;
    public DataLabels dataLabels;
    /** The reference to the series' categories (its x values in a scatter chart), or null. */
    public SeriesFormat categoryRef;
    /** The reference to the series' values (its y values in a scatter chart), or null. */
    public SeriesFormat valueRef;
    /** The reference to the bubble sizes of a bubble series, or null. */
    public SeriesFormat bubbleSizeRef;
    /** The labels an extended series builds from its categories, and the statistics it caches. */
    public LabelBuilder labels = new LabelBuilder();
    private SeriesStyle style;
    /** The format the series' shapes fall back to (ShapeTransformer hands it to ShapeWriter); null for none. */
    public Object options;
    private LayoutProperties layoutProps;

    public SeriesData() {
    }

    /** A series of the chart, with empty category and value references to set data into. */
    public SeriesData(ChartModel chart) {
        this.chart = chart;
        this.categoryRef = new SeriesFormat(null);
        this.valueRef = new SeriesFormat(null);
        this.bubbleSizeRef = new SeriesFormat(null);
        // The point format starts over the defaults of a point (AttributeMap's), as the reader sets it.
        this.defaultPoint.attrs = new AttributeMap((byte) 0);
    }

    /** The settings every point of the series inherits (defaultPoint's), as SeriesReader stores them. */
    public AttributeMap attributes() {
        return this.defaultPoint.attrs;
    }

    /** The series' categories as a reference over the same data, which SeriesReader reads into. */
    public ShapeRef categories() {
        return shapeRef(this.categoryRef);
    }

    public ShapeRef values() {
        return shapeRef(this.valueRef);
    }

    public ShapeRef bubbleSizes() {
        return shapeRef(this.bubbleSizeRef);
    }

    private static ShapeRef shapeRef(SeriesFormat ref) {
        SeriesDataWrapper wrapper = new SeriesDataWrapper();
        wrapper.format = ref;
        return new ShapeRef(wrapper);
    }

    public void setName(String name) {
        this.text = TextSpans.of(name);
    }

    public SeriesFormat getCategoryRef() {
        return this.categoryRef;
    }

    public SeriesFormat getValueRef() {
        return this.valueRef;
    }

    /** The series' categories (its x values in a scatter chart) as a data set. */
    public ValueRef getCategories() {
        return dataSet(this.categoryRef);
    }

    /** The series' values (its y values in a scatter chart) as a data set. */
    public ValueRef getValues() {
        return dataSet(this.valueRef);
    }

    /** The bubble sizes of a bubble series as a data set. */
    public ValueRef getBubbleSizes() {
        return dataSet(this.bubbleSizeRef);
    }

    private static ValueRef dataSet(SeriesFormat ref) {
        SeriesDataWrapper wrapper = new SeriesDataWrapper();
        wrapper.format = ref;
        return new ValueRef(wrapper);
    }

    /** The number of data points: the count of the cached values, 0 without a value reference. */
    public int getItemCount() {
        if (this.valueRef == null || this.valueRef.values == null)
            return 0;
        return this.valueRef.values.count();
    }

    /** The format of the series' data points, created on first use. */
    public SeriesStyle getStyle() {
        if (this.style == null)
            this.style = new SeriesStyle();
        return this.style;
    }

    /** The data point at index, drawn with the series' format (ArcLabelLayout reads its explosion). */
    public PositionedItem getPoint(int index) {
        PositionedItem point = new PositionedItem();
        point.index = index;
        point.format = getFormat();
        return point;
    }

    /** The format of data point index (ShapeTransformer styles a face of a 3D series with it). */
    public SeriesStyle getFormat(int index) {
        return getFormat();
    }

    /** The format of the series' data points, as its header's shape properties are read from it. */
    public SeriesStyle getFormat() {
        return getStyle();
    }

    /** The data labels of the series, created on first use. */
    public DataLabels getDataLabels() {
        if (this.dataLabels == null)
            this.dataLabels = new DataLabels(this);
        return this.dataLabels;
    }

    public boolean usesChartStyle() {
        return this.chartStyle;
    }

    /** The layout properties of an extended series, created on first use. */
    public LayoutProperties getLayoutProps() {
        if (this.layoutProps == null)
            this.layoutProps = new LayoutProperties();
        return this.layoutProps;
    }

    /** The points with a format of their own (dPt), by index. */
    public ItemIndex dataPoints = new ItemIndex(this);
    /** The point format that every point of the series inherits (ItemIndex.register). */
    public PositionedItem defaultPoint = new PositionedItem();

    /** The series' name as plain text (Chart.buildObject titles a chart of one series by it). */
    public String getTitleText() {
        return this.text.collectText();
    }

    public PositionedItem getFirstItem() {
        return this.defaultPoint;
    }

    /** The position of value among the series' values; -1 when it is not one of them. */
    public int indexOf(Value value) {
        return java.util.Arrays.asList(getValues().toArray()).indexOf(value);
    }

    public Value getValueAt(int index) {
        return getValues().get(index);
    }

    /** The data the series' values are read from, with their cached values. */
    public SeriesDataWrapper getWorkbook() {
        return getValues().data;
    }

    public String getName() {
        return this.text == null ? "" : getTitleText();
    }

    /** Whether the series stands in a 100% stacked chart (grouping 3), where a category is named after the series itself. */
    public boolean isPercentage() {
        return this.grouping == 3;
    }

    /** The bubble sizes, which a label shows as its bubble size part. */
    public ValueRef getFormats() {
        return getBubbleSizes();
    }

    public ValueRef getCategoryValues() {
        return getCategories();
    }

    public PositionedItem getEmptyPoint() {
        return this.defaultPoint;
    }

    /** The number of data points (getItemCount's, under the name ItemIndex and SeriesStats call). */
    public int getPointCount() {
        return getItemCount();
    }

    private SeriesMarkerStyle markerStyle;

    /** The marker style the renderer sizes the series' markers by, created on first use. */
    public SeriesMarkerStyle markerStyle() {
        if (this.markerStyle == null)
            this.markerStyle = new SeriesMarkerStyle();
        return this.markerStyle;
    }

    // What the plot layout (PlotLayout) reads of a series: its data sets, under the names it uses, the formats and links it scales
    // them with (nothing in the files sets these), and whether it is drawn.
    public String categoryFormat;
    public String valueFormat;
    public boolean independent;
    public java.util.ArrayList<SeriesLink> links = new java.util.ArrayList<>();

    public ValueRef categoryData() {
        return getCategories();
    }

    public ValueRef categorySource() {
        return getCategoryValues();
    }

    public ValueRef valueData() {
        return getValues();
    }

    public int pointCount() {
        return getPointCount();
    }

    public boolean isPlotted() {
        return enabled && !hidden;
    }

    /** Whether the series is drawn against the secondary axes; nothing in the files puts one there. */
    public boolean isSecondary() {
        return false;
    }
}
