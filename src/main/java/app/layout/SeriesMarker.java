package app.layout;

/**
 * A data-point marker of a chart series (c:marker), made for the workbook of its chart.
 */
public class SeriesMarker implements Cloneable {
    public Workbook workbook;

    public SeriesMarker(Workbook workbook) {
        this.workbook = workbook;
    }

    /**
     * A shallow copy that keeps the same workbook.
     */
    public SeriesMarker copy() {
        try {
            return (SeriesMarker) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
