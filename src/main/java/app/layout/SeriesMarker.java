package app.layout;

/**
 * A data-point marker of a chart series (c:marker), made for the workbook of its chart.
 */
public class SeriesMarker implements Cloneable {
    public Workbook workbook;
    /** The marker's own attributes; a series marker's inherit from its parent's marker. */
    public AttributeMap attributes = new AttributeMap();
    /** The marker's settings as they are written (symbol, size, shape properties, extensions). */
    public MarkerSet markers = new MarkerSet();

    /** A marker made for a series of the chart (ChartSeriesList); the chart names no workbook. */
    public SeriesMarker(ChartModel chart) {
    }

    public SeriesMarker(Workbook workbook) {
        this.workbook = workbook;
    }

    /**
     * A copy that keeps the same workbook and has its own attributes.
     */
    public SeriesMarker copy() {
        SeriesMarker copy;
        try {
            copy = (SeriesMarker) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.attributes != null) {
            copy.attributes = this.attributes.duplicate();
        }
        if (this.markers != null) {
            copy.markers = this.markers.copy();
        }
        return copy;
    }
}
