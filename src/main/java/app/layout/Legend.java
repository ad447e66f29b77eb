package app.layout;

/** The legend of a chart element. */
public class Legend implements Cloneable {
    /** The number of entries the legend shows. */
    public int count;

    public int getCount() {
        return this.count;
    }

    /** A shallow copy (ChartSeries.copyShape copies each part it holds). */
    public Legend copy() {
        try {
            return (Legend) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
