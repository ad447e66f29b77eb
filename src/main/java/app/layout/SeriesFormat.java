package app.layout;

/**
 * A reference to chart data with the values cached for it.
 */
public final class SeriesFormat implements Cloneable {
    public ChartValues values;

    public SeriesFormat(ChartValues values) {
        this.values = values;
    }

    /** A copy with its own cached values. */
    public SeriesFormat copy() {
        SeriesFormat result;
        try {
            result = (SeriesFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.values != null) {
            result.values = this.values.copy();
        }
        return result;
    }
}
