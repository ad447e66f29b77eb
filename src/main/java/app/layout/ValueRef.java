package app.layout;

/**
 * A reference to one data set of a series (its categories, values or bubble sizes), as the
 * series gives it out: the data set it stands for.
 */
public class ValueRef {
    public SeriesDataWrapper data;

    public ValueRef(SeriesDataWrapper data) {
        this.data = data;
    }

    /** The data the set is read from (null when it has none), the range it names, and the reference it was resolved to. */
    public DataSource source;
    /** The operation over the data, as ShapeRef keeps one; ChartSeriesList drops it when it sets new data. */
    public Operation cache;
    public RangeRef reference;

    public DataSource getSource() {
        return source;
    }

    /** The cached value at the point index, or null when that point has none (SeriesStats). */
    public Value get(int index) {
        ChartValues cache = data == null ? null : data.getCache();
        return cache == null ? null : cache.at(index);
    }

    /** The cached values in order; empty when there are none. */
    public Value[] toArray() {
        ChartValues cache = data == null ? null : data.getCache();
        return cache == null ? new Value[0] : cache.points.toArray(new Value[0]);
    }

    /** The sum of the values' sizes (blank ones left out), the whole a pie divides. */
    public double getTotal() {
        double total = 0;
        for (Value value : toArray())
            if (!Value.isMissing(value))
                total += Math.abs(value.doubleValue());
        return total;
    }

    public DataPoint getPoint(int index) {
        return source == null ? null : source.points.get(index);
    }

    public boolean isEmpty() {
        return source == null || source.count() == 0;
    }

    /** Whether the values are given as they are rather than by a reference. */
    public boolean isLiteral() {
        return data == null || data.format == null || !data.format.hasReference();
    }

    /** The kind of range the set names. */
    public int getKind() {
        return source == null ? 0 : source.getRange().kind;
    }

    public RangeRef getFormula() {
        return source == null ? null : source.getRange();
    }

    // What the plot layout (PlotLayout) reads of the set: its source, whose points are the cached ones (an empty one when it has
    // none), and its levels of categories: one, as the set holds a single list.
    public DataSource source() {
        return source == null ? new DataSource() : source;
    }

    public DataSource cache() {
        return source();
    }

    public int levelCount() {
        return 1;
    }

    public boolean isMultiLevel() {
        return levelCount() > 1;
    }
}
