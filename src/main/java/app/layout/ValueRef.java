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
    public RangeRef reference;

    public DataSource getSource() {
        return source;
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
}
