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
}
