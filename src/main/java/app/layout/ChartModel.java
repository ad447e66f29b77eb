package app.layout;

/**
 * One chart of a plot area: its chart type code, which decides the elements its series write (16
 * is an extended chart), and its options by id.
 */
public class ChartModel implements ChartModelNode {
    public int chartType;
    /** The document the chart stands in. */
    public CompositeNode document;
    public Options options = new Options();
    /** The chart's data points in order (LayoutState2 reads their count, and each point's index). */
    public java.util.ArrayList<DataPoint> points = new java.util.ArrayList<>();
    /** The plot area the chart stands in: its chart and its charts, one for each chart type. */
    public DocumentModel plotArea;
    /** The marker and name a series added to the chart starts from (ChartSeriesList.addSeries clears them). */
    public ChartSeries seriesDefaults;
    /** The ids of the chart's axes (axId), and the axes of the plot area attached to it. */
    public java.util.ArrayList<Integer> axisIds = new java.util.ArrayList<>();
    public java.util.ArrayList<AxisSlot> axes = new java.util.ArrayList<>();

    public void addAxisId(int id) {
        axisIds.add(id);
    }

    /** Whether the chart is drawn against a pair of axes (its first two are primary and secondary). */
    public boolean hasAxes() {
        return axes.size() >= 2;
    }

    public AxisSlot primary() {
        return axes.get(0);
    }

    public AxisSlot secondary() {
        return axes.get(1);
    }

    /** The series list (getSeriesCollection), under the name ChartSpaceParser reads it by. */
    public ChartSeriesList getSeriesList() {
        return getSeriesCollection();
    }

    /** The options by id (getOptions), under the name the chart's readers and series list use. */
    public Options getProperties() {
        return getOptions();
    }

    /** The series defaults, created on first use. */
    public ChartSeries getSeriesDefaults() {
        if (this.seriesDefaults == null)
            this.seriesDefaults = new ChartSeries(null);
        return this.seriesDefaults;
    }

    /** The chart's series: the list in option 13, as a series list of kind 1 reads it. */
    public ChartSeriesList getSeriesCollection() {
        return new ChartSeriesList(this, 1);
    }

    /**
     * Whether the automatic title goes by the series count: a chart of one series is titled by it
     * and any other "Chart Title" (worked out from Chart.buildObject, the only caller); every chart does.
     */
    public boolean isSingleSeries() {
        return true;
    }

    /** The data labels of the whole chart (c:dLbls of the chart group). */
    public DataLabels dataLabels = new DataLabels(null);
    /** Set when the chart plots hidden cells too, so its empty points keep their labels. */
    public boolean hidden;
    public Legend legend = new Legend();

    public DataLabels getDataLabels() {
        return this.dataLabels;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public Legend getLegend() {
        return this.legend;
    }

    /** Whether each point takes a colour of its own (option 14, as BarChartModel names it). */
    public boolean isVaried() {
        return Boolean.TRUE.equals(getProperties().get(14));
    }

    /** Whether DataLabelLayout places the chart's labels by bar direction (computeOffsetPos takes the chart as a BarChartModel then). */
    public boolean isCircular() {
        return this instanceof BarChartModel;
    }

    /** Set when the chart reads right to left (DataLabelLayout then widens a label by its legend key); nothing in the files sets it. */
    public boolean rightAligned;

    public boolean isRightAligned() {
        return this.rightAligned;
    }

    /** Set when a data table lists the group's series last to first (TableBorderLayout); nothing in the files sets it. */
    public boolean reversed;

    public boolean isReversed() {
        return this.reversed;
    }

    public int getChartType() {
        return getType();
    }

    // The names the chart renderers (SegmentProcessor) read the chart by.
    public Options options() {
        return getOptions();
    }

    public ChartSeriesList series() {
        return getSeriesCollection();
    }

    public java.util.ArrayList<SeriesData> seriesList() {
        return getSeriesCollection().getSeriesList();
    }

    /** The index in seriesList of the series drawn at position pos: the series in the order of their order field. */
    public int orderAt(int pos) {
        java.util.ArrayList<SeriesData> list = seriesList();
        Integer[] indices = new Integer[list.size()];
        for (int i = 0; i < indices.length; i++)
            indices[i] = i;
        java.util.Arrays.sort(indices, (a, b) -> Integer.compare(list.get(a).order, list.get(b).order));
        return indices[pos];
    }

    /** The renderer of the chart's series and data labels (PlotLayout lays them out through it); none is made here, as the renderers are stand-ins. */
    public ChartElement labels;
    /** The plot area's chart groups the chart stands among (AxisSet.addChart sets it). */
    public AxisSet axisSet;

    // What the plot layout (PlotLayout) asks of a chart, from its type code (the order of the plot area's chart elements) and options.
    /** Pie, 3-D pie, doughnut and pie-of-pie charts: no axes to map points on. */
    public boolean isPlanar() {
        int type = getType();
        return type == 7 || type == 8 || type == 9 || type == 12;
    }

    /** Scatter and bubble charts: points as x and y value pairs. */
    public boolean isPaired() {
        int type = getType();
        return type == 6 || type == 15;
    }

    /** A bar chart of bars (BarChartModel's direction 1): its value axis runs across. */
    public boolean isHorizontal() {
        return this instanceof BarChartModel && ((BarChartModel) this).getDirection() == 1;
    }

    public boolean isVertical() {
        return this instanceof BarChartModel && ((BarChartModel) this).getDirection() == 0;
    }

    /** Grouping (option 12) percentStacked. */
    public boolean isPercentStacked() {
        return Integer.valueOf(1).equals(getProperties().get(12));
    }

    /** Grouping stacked or percentStacked. */
    public boolean isStacked() {
        return isPercentStacked() || Integer.valueOf(2).equals(getProperties().get(12));
    }

    /** Whether the scales run reversed; nothing in the files marks a chart so. */
    public boolean isInverted() {
        return false;
    }

    /** Whether a label's leader line meets its box rather than its centre: so but for the pie charts. */
    public boolean isAnchored() {
        return !isPlanar();
    }

    /** The chart's axes as the plot layout scales them, made on first use; the first axis id is the category axis's, the second the value axis's. */
    private PlotAxis categoryAxis;
    private PlotAxis valueAxis;

    public PlotAxis categoryAxis() {
        if (categoryAxis == null)
            categoryAxis = new PlotAxis(axisIds.isEmpty() ? 0 : axisIds.get(0));
        return categoryAxis;
    }

    public PlotAxis valueAxis() {
        if (valueAxis == null)
            valueAxis = new PlotAxis(axisIds.size() < 2 ? 0 : axisIds.get(1));
        return valueAxis;
    }

    /** The 3-D chart types: area3D, line3D, pie3D, bar3D and surface3D. */
    public boolean isThreeD() {
        int type = getType();
        return type == 1 || type == 3 || type == 8 || type == 11 || type == 14;
    }

    /** The chart type code, as the series of the chart read it. */
    public int getType() {
        return this.chartType;
    }

    public java.util.ArrayList<DataPoint> values() {
        return this.points;
    }

    public Options getOptions() {
        return this.options;
    }

    /**
     * The options of a chart by id, over the defaults of the ids that have one: 4, 6 and 8 the drop,
     * high-low and series lines, 34 the band formats, 13 the list of
     * series, 16 the shape of 3D bars (2, a box, by default), 18 bubble 3D and 24 show markers
     * (false by default), 32 the radar style (2, standard, by default), 33 the scatter style.
     */
    public static class Options {
        public AttributeStore attrs = new AttributeArray();

        /** getAttr under the name the series list reads by. */
        public Object get(int id) {
            return getAttr(id);
        }

        public void put(int id, Object value) {
            this.attrs.set(id, value);
        }

        /** Whether any option is set. */
        public boolean isSet() {
            return ((AttributeArray) this.attrs).size() != 0;
        }

        public Object getAttr(int id) {
            Object value = this.attrs.get(id);
            if (value != null)
                return value;
            switch (id) {
                case 13: {
                    // The list of series is made empty on first use, so that series can be added to it.
                    java.util.ArrayList<SeriesData> series = new java.util.ArrayList<>();
                    this.attrs.set(13, series);
                    return series;
                }
                case 4:
                case 6:
                case 8: {
                    // The fill of drop, high-low and series lines, and (34) the band formats, are made on first use: ChartSpaceParser reads into them.
                    LeaderLineList lines = new LeaderLineList();
                    this.attrs.set(id, lines);
                    return lines;
                }
                case 34: {
                    StyleTable bands = new StyleTable();
                    this.attrs.set(34, bands);
                    return bands;
                }
                case 16:
                case 32:
                    return 2;
                case 18:
                case 24:
                    return Boolean.FALSE;
            }
            return null;
        }
    }
}
