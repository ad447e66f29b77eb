// Stand-in for the chart layout engine (a layout engine none of its users shows): the measured axis labels of a plane (PlotLayout); it measures none.
package app.layout;

public class LabelMetrics {
    /** The size of the first (or else the last) label, packed as PackedSize packs it: none. */
    public long measure(boolean first, Object labels) {
        return 0L;
    }

    public float minWidth(float width) {
        return 0.0F;
    }

    public boolean isWrapped() {
        return false;
    }
}
