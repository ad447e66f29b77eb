package app.layout;

/** The line format of a chart element. */
public class LineFormat implements Cloneable {
    /** A shallow copy (ChartSeries.copyShape copies each part it holds). */
    public LineFormat copy() {
        try {
            return (LineFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
