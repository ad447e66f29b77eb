/*
 * A chart series element that owns an embedded Chart and its series-level formatting: data format,
 * legend, fill, border, text properties, lines, trendline, error bars, axis, series items and
 * extensions. Most name, text and flag accessors are gated by the ChartContext in state: when
 * isChartEnabled is false, getters answer "" or false and setters do nothing. Parts are created on
 * first use by their getters, and copyShape deep-copies each listed part that is set.
 */
package app.layout;

import app.text.KeyedList;
import app.text.ListUtil;
import java.util.ArrayList;

public class ChartSeries extends AbstractElement implements ChartItem {
    /**
     * A series built this way is not wide, so getKind gives 6.
     */
    public ChartSeries(String name) {
        this.name = name;
        wide = false;
    }

    public ChartSeries(String name, boolean wide) {
        this.name = name;
        this.wide = wide;
    }

    @Override
    public final AbstractElement copyShape(final boolean shareToc, final Options opts) {
        // Starts from the superclass copy, then replaces each non-null part below with its own
        // copy so those parts aren't shared with this series.
        ChartSeries copy = (ChartSeries) super.copyShape(shareToc, opts);
        Chart chart = this.chart;
        if (chart != null) {
            // The chart copy is re-owned by the series copy. Chart.getDocument and reportMessage
            // read the document through owner, so keeping the original as owner would route them
            // to the original's context.
            Chart chartCopy = chart.copy();
            chartCopy.owner = copy;
            copy.chart = chartCopy;
            chartCopy.owner = copy;
        }
        if (dataFormat != null)
            copy.dataFormat = dataFormat.copy();
        if (legend != null)
            copy.legend = legend.copy();
        if (fill != null)
            copy.fill = fill.copy();
        if (border != null)
            copy.border = border.copy();
        if (textProps != null)
            copy.textProps = textProps.copy();
        if (lineFormat != null)
            copy.lineFormat = lineFormat.copy();
        if (trendline != null)
            copy.trendline = trendline.copy();
        if (errorBars != null)
            copy.errorBars = errorBars.copy();
        if (axis != null)
            copy.axis = axis.copy();
        if (seriesList != null) {
            // The list is rebuilt item by item from copies, keeping order.
            copy.seriesList = new ArrayList<>();
            for (SeriesItem m : seriesList) {
                ListUtil.addAndGetIndex(copy.seriesList, m.copy());
            }
        }
        if (entries != null) {
            // Entries are rebuilt, keyed by each copy's uri.
            copy.entries = new KeyedList<>(0);
            for (Extension entry : entries.items.values()) {
                Extension entryCopy = entry.copy();
                copy.entries.put(entryCopy.uri, entryCopy, false);
            }
        }
        return copy;
    }

    /**
     * False whenever charts are disabled in the context; otherwise the superclass decides.
     */
    @Override
    public final boolean isEnabledK() {
        return ((ChartContext) state).isChartEnabled() && super.isEnabledK();
    }

    @Override
    public final String getNameQ() {
        return ((ChartContext) state).isChartEnabled() ?
                super.getNameQ() : "";
    }

    @Override
    public final String getTextX() {
        return ((ChartContext) state).isChartEnabled() ?
                super.getTextX() : "";
    }

    @Override
    public final void setName(String value) {
        if (((ChartContext) state).isChartEnabled())
            super.setName(value);
    }

    @Override
    public final void setVisibleFlag(boolean value) {
        if (((ChartContext) state).isChartEnabled())
            super.setVisibleFlag(value);
    }

    @Override
    public final void setTextStyle(TextFormat value) {
        // Not gated by the context: the style is stored on the data format, which is created if it
        // is missing.
        getDataFormat().textStyle = value;
    }

    @Override
    public final void setStyleValue(String value) {
        if (((ChartContext) state).isChartEnabled())
            super.setStyleValue(value);
    }

    @Override
    public final String getNameP() {
        return ((ChartContext) state).isChartEnabled() ?
                super.getNameP() : "";
    }

    @Override
    public final void setColor(ParagraphProps value) {
        // Like setTextStyle, the colour goes to the data format without any enabled check.
        getDataFormat().color = value;
    }

    @Override
    public final boolean isEnabledT0() {
        return ((ChartContext) state).isChartEnabled() && super.isEnabledT0();
    }

    @Override
    public final int getKind() {
        // Wide series report kind 13 and others 6.
        return this.wide ? 13 : 6;
    }

    /**
     * These getters create their part on the first call, so they never return null, and a later
     * copyShape will copy the new part.
     */
    public final ShapeFormat getBorder() {
        if (border == null)
            border = new ShapeFormat();
        return border;
    }

    public final LeaderLineList getDataFormat() {
        if (dataFormat == null)
            dataFormat = new LeaderLineList();
        return dataFormat;
    }

    @Override
    public final ParagraphProps getColor() {
        // Colour and text style are read from the data format, creating it if it is missing.
        return getDataFormat().getColor();
    }

    public final ArrayList<SeriesItem> getSeries() {
        if (seriesList == null) {
            seriesList = new ArrayList<>();
        }
        return seriesList;
    }

    public final Axis getAxis() {
        if (axis == null) {
            axis = new Axis();
        }
        return axis;
    }

    @Override
    public final void clearFrame(PlotArea inPlotArea) {
    }

    @Override
    public final PlotArea getPlotArea() {
        return null;
    }

    @Override
    public final TextFormat getTextStyle() {
        return getDataFormat().getTextStyle();
    }

    /**
     * Set by the constructor; it decides getKind.
     */
    public boolean wide;
    /**
     * The embedded chart; copyShape sets its copy's owner to the series copy.
     */
    public Chart chart;
    /**
     * Starts at Integer.MIN_VALUE until assigned.
     */
    public int cachedIndex = Integer.MIN_VALUE;
    public Legend legend;
    public String label;
    public boolean hidden;
    public LeaderLineList dataFormat;
    public CopyableBlock textProps;
    public FillProps fill;
    public ShapeFormat border;
    public ErrorBars errorBars;
public Trendline trendline;
    public ArrayList<SeriesItem> seriesList;

    public Axis axis;
    public KeyedList<Extension> entries;
    public boolean enabled;
    public LineFormat lineFormat;
    /**
     * visible2 starts true and order starts at 2.
     */
    public boolean visible2 = true;
    public int order = 2;
    public ArgumentNamer argumentNamer;
    public String caption;
    /** The marker and name a series added to a chart starts from, when the series stands for a chart's series defaults (ChartModel). */
    public SeriesMarker marker;
    public String name;
    /** What ChartSpaceParser reads of the chart part around the chart: its external data, part settings and chartex data. */
    public Object externalPart;
    public String externalName;
    public boolean autoUpdate;
    public boolean date1904;
    public String language;
    public PivotSource pivotSource;
    public ProtectionSettings protection;
    public boolean roundedCorners;
    public int chartStyle;
    public int choiceStyle;
    public ColorMapOverride colorMapOverride;
    public ChartData chartData;
    public ArrayList<FormatOverride> formatOverrides;

    /**
     * Made on the first call, like the other part getters.
     */
    public final ChartData getChartData() {
        if (chartData == null)
            chartData = new ChartData();
        return chartData;
    }

    public final ArrayList<FormatOverride> getFormatOverrides() {
        if (formatOverrides == null)
            formatOverrides = new ArrayList<>();
        return formatOverrides;
    }
    
}
