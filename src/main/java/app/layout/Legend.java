package app.layout;

/** The legend of a chart element. */
public class Legend implements Cloneable {
    /** A shallow copy (ChartSeries.copyShape copies each part it holds). */
    public Legend copy() {
        try {
            return (Legend) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
