/*
 * Per-series layout state for drawing a chart. It keeps a stack of nested ShapeGroups, which setAt
 * pushes onto and popState unwinds. It also holds a lazily filled pool of point groups, optional
 * clip bounds, and a packed size taken from the source style. The constructor pushes a root group,
 * so top() has a group before any setAt. maxLocalIndex scans the plot area's chart types once and
 * caches the highest data index.
 */
package app.layout;

import app.font.FontUtils;
import app.text.Bounds;
import app.text.IndexedMap;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.ObjectStack;
import app.text.PackedSize;
import app.text.ShapeGroup;
import app.text.SizedStyle;
import java.util.Iterator;

public final class LayoutState2 extends ChartOptions {
    public ShapeHost style;
    public LayoutMetrics metrics;
    public ObjectStack<ShapeGroup> stack;
    public IndexedMap<byte[]> pointCache;
    /**
     * Bounds.EMPTY, the initial value, makes fitsBounds accept every point.
     */
    public Bounds bounds;
    /** The styles the chart is drawn in: the fills PlotLayout caches and the styles SegmentProcessor draws series in. */
    public StyleCache styles = new StyleCache();
    public ChartSeries owner;
    /**
     * Zero means not yet computed, so a true maximum of 0 is recomputed on every call.
     */
    public int cachedMaxIndex;
    /**
     * Holds two values in one long. halfSize and extent read the float in the low 32 bits.
     */
    public long packedSize;
    public ShapeGroup[] pointPool;
    public float width;
    public float height;
    public int maxDepth;
    /** The line height of the chart's text, as float bits, and the indent a data table's row headers keep (TableBorderLayout). */
    public long lineHeightBits;
    public float indent;

    public LayoutState2(ChartSeries owner, SizedStyle source) {
        bounds = Bounds.EMPTY;
        packedSize = 0L;
        stack = new ObjectStack<ShapeGroup>();
        pointCache = new IndexedMap<byte[]>(0);
        this.owner = owner;
        metrics = new LayoutMetrics(this);
        style = (ShapeHost)source.style;
        // super.owner is the ChartOptions field and receives the ShapeHost style, while this.owner
        // keeps the ChartSeries.
        super.owner = style;
        // source.size carries two floats: one in its low 32 bits and one returned by
        // ListUtil.highFloat. Each is converted with DataLabel.toEmu before packing.
        packedSize = PackedSize.pack(app.font.DataLabel.toEmu(Float.intBitsToFloat((int)source.size)), app.font.DataLabel.toEmu(ListUtil.highFloat(source.size)));
        stack.push(new ShapeGroup());
        pointPool = new ShapeGroup[25];
    }

    public final boolean fitsBounds(long bounds) {
        if (!this.bounds.isEmpty()) {
            Bounds box = this.bounds;
            int n = (int)bounds;
            // The argument packs x in its low 32 bits and y in its high bits. The point must fall
            // within [x, right] and [y, bottom], as NumberUtil.atLeast and atMost judge it.
            boolean inside = NumberUtil.atLeast(Float.intBitsToFloat(n), box.x) && NumberUtil.atMost(Float.intBitsToFloat(n), box.getRight()) && NumberUtil.atLeast(ListUtil.highFloat(bounds), box.y) && NumberUtil.atMost(ListUtil.highFloat(bounds), box.getBottom());
            if (!inside) {
                return false;
            }
        }
        return true;
    }

    public final void setAt(int n, ShapeGroup group) {
        // An index at or past the end appends. Either way the new group becomes the top, so later
        // groups nest inside it until popState.
        if (n >= this.top().size()) {
            this.top().add(group);
            this.stack.push(group);
        }
        else {
            this.top().add(n, group);
            this.stack.push(group);
        }
    }

    public final int maxLocalIndex() {
        if (this.cachedMaxIndex == 0) {
            for (final ChartModel chartView : this.owner.chart.plotArea.chartTypes) {
                // Types 7, 8, 9 and 12 take the largest DataPoint.index(). Every other type uses
                // its value count minus one, so a type with 3 values gives 2.
                switch (chartView.getChartType()) {
                    case 7:
                    case 8:
                    case 9:
                    case 12: {
                        final Iterator iterator2 = chartView.values().iterator();
                        while (iterator2.hasNext()) {
                            this.cachedMaxIndex = Math.max(((DataPoint)iterator2.next()).index(), this.cachedMaxIndex);
                        }
                        continue;
                    }
                    default: {
                        this.cachedMaxIndex = Math.max(chartView.values().size() - 1, this.cachedMaxIndex);
                        continue;
                    }
                }
            }
        }
        return this.cachedMaxIndex;
    }

    public final ShapeGroup pointAt(int n) {
        // n must be 0 to 24. The group is created on first use and reused on every later call.
        if (this.pointPool[n] == null) {
            this.pointPool[n] = new ShapeGroup();
        }
        return this.pointPool[n];
    }

    public final ShapeGroup top() {
        return this.stack.peek();
    }

    public final void popState() {
        final ShapeGroup top = this.top();
        this.stack.pop();
        final int l = this.top().indexOf(top);
        // The popped group is removed from its parent only when it has no children and its index
        // there is above 0.
        if (top.size() == 0 && l > 0) {
            this.top().remove(l);
        }
    }

    public final float halfSize() {
        return Float.intBitsToFloat((int)this.packedSize) / 2.0f;
    }

    public final float extent() {
        // With a first size of 100, halfSize gives 50 and extent gives 2 × padding + 20.
        final float n = Float.intBitsToFloat((int)this.packedSize) / 5.0f;
        return this.metrics.padding * 2.0f + n;
    }
}
