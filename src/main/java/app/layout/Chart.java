/*
 * A chart's element, holding the title, plot area, layouts, per-series formats, axis set and
 * legend data, and reaching its document through the owning ChartSeries. buildObject supplies the
 * title text, falling back to "Chart Title" or to a single series' own title. reportMessage passes
 * messages to the document's owner. copy makes a deep copy whose title and axis set point at the
 * new chart, while the caller sets the new chart's owner.
 */
package app.layout;

public final class Chart extends ExtensibleElement implements DocumentContainer, Cloneable {
    public boolean getDefaultIndex;
    public DocumentModel plotArea;
    public Outline2 titleLayout;
    public Outline2 legendLayout;
    public boolean autoTitle;
    public SlotHolder seriesMap;
    public boolean deleted;
    public LegendData legendData;
    public ChartSeries owner;
    public AxisSet axisSet;
    public Outline2 dataLabels;
    /**
     * revision starts at 2.
     */
    public int revision = 2;
    public boolean plotVisOnly;
    public boolean showLabelsOverMax;
    /** The element the chart is embedded in (PlotLayout draws it from 0,0 then); null for a chart of its own, and nothing in the files sets it. */
    public Object container;

    public Chart() {
        super();
    }


    @Override
    public final TextSpan buildObject(LayoutState2 chartOptions) {
        // With no title there is nothing to build, and a title with its own text wins over any
        // derived text.
        if (this.title == null) {
            return null;
        } else {
            TextSpan t = this.title.text;
            if (t != null)
                return t;
            String titleText = "Chart Title";
            ChartModel model0;
            // Only an axis set with exactly one chart model can lend a series title. Otherwise the
            // text stays "Chart Title", and it also stays so when the test below picks it. For
            // example, one model whose first series has text and which holds exactly one series
            // gives that series' title text.
            if (this.axisSet.items.size() == 1) {
                model0 = this.axisSet.getChartModel();
                if ((model0.getSeriesCollection().getCount() != 1 && model0.isSingleSeries()) || (model0.getSeriesCollection().getSeries(0)).text == null)
                    titleText = "Chart Title";
                else
                    titleText = (model0.getSeriesCollection().getSeries(0)).getTitleText();
            }

            return TextSpans.of(titleText);
        }
    }


    @Override
    public final void reportMessage(int mask, String msg) {
        // Does nothing without an owner series or when the document has no owner. Otherwise it
        // hands mask and msg to ScriptCodes.report, with 2 as the third argument.
        if (this.owner == null)
            return;
        Owner doc = ((ChartContext) this.owner.state).getDocument().owner;
        if (doc != null)
            ScriptCodes.report(doc, mask, 2, msg);
    }


    @Override
    public final ChartTitle getTitle() {
        return title;
    }

    @Override
    public final CompositeNode getDocument() {
        // Needs owner to be set, since the document is taken from the owner's ChartContext state.
        return ((ChartContext) this.owner.state).getDocument();
    }

    @Override
    public final int getLevel() {
        return 0;
    }

    @Override
    public final boolean isVisible() {
        // Visible only when the chart isn't marked deleted and has a title.
        return !deleted && title != null;
    }

    public ChartTitle title;

    public final Chart copy() {
        Chart r;
        try {
            // clone gives a shallow copy, so fields not replaced below, such as owner, container
            // and the flags, keep the original's values.
            r = (Chart) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (title != null) {
            r.title = title.copy();
            // The title copy must point back at the new chart, not the original.
            r.title.owner = r;
        }
        if (titleLayout != null)
            r.titleLayout = titleLayout.copy();
        if (legendLayout != null)
            r.legendLayout = legendLayout.copy();
        if (dataLabels != null)
            r.dataLabels = dataLabels.copy();
        if (plotArea != null)
            r.plotArea = plotArea.deepCopy(r);
        if (seriesMap != null) {
            // The map is rebuilt, keying each format copy by its own seriesIndex.
            SlotHolder newMap = new SlotHolder(1);
            for (ChartFormat f : (Iterable<ChartFormat>) (Iterable) seriesMap.slots.values()) {
                ChartFormat fCopy = f.copy();
                newMap.slots.put(fCopy.seriesIndex, fCopy, false);
            }
            r.seriesMap = newMap;
        }
        if (axisSet != null) {
            AxisSet axisSetCopy = axisSet.copyAxes();
            // The axis set copy is likewise re-owned by the new chart.
            axisSetCopy.owner = r;
            r.axisSet = axisSetCopy;
        }
        if (legendData != null)
            r.legendData = legendData.copy();
        // Selection state is copied last, through copySelectionList.
        r.state = copySelectionList();
        return r;
    }
}
