package app.layout;

/**
 * A data set of a series (its categories, values or bubble sizes): the reference it is read from,
 * with the values cached for it.
 */
public class SeriesDataWrapper {
    public SeriesFormat format;

    /** The cached values of the reference, or null when there is no reference. */
    public ChartValues getCache() {
        return this.format == null ? null : this.format.values;
    }

    /** The cached value at index, or null when there is none. */
    public Value getCellValue(int index) {
        return getCache() == null ? null : getCache().getValueAt(index);
    }

    /** Makes the values the cached values of the reference, one made for them when there is none. */
    public void setData(ChartValues values) {
        if (this.format == null)
            this.format = new SeriesFormat(values);
        else
            this.format.values = values;
    }

    /** A copy with its own copy of the reference and values. */
    public SeriesDataWrapper copy() {
        SeriesDataWrapper result = new SeriesDataWrapper();
        result.format = this.format == null ? null : this.format.copy();
        return result;
    }
}
