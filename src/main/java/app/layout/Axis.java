package app.layout;

/** An axis of a chart element (ChartSeries.getAxis makes one on first use). */
public class Axis implements Cloneable {
    /** A shallow copy (ChartSeries.copyShape copies each part it holds). */
    public Axis copy() {
        try {
            return (Axis) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
