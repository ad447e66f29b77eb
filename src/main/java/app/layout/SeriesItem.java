package app.layout;

/** An item of a chart element's series list. */
public class SeriesItem implements Cloneable {
    /** A shallow copy (ChartSeries.copyShape copies each part it holds). */
    public SeriesItem copy() {
        try {
            return (SeriesItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
