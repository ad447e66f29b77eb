// Stand-in for the chart layout engine (a layout engine none of its users shows): a link of a series to a further data set that its axes scale over too (PlotLayout); a link made here is not active.
package app.layout;

public class SeriesLink {
    public ValueRef source;
    public ValueRef target;

    public boolean isActive() {
        return false;
    }

    public ValueRef source() {
        return source;
    }

    public void ensureTarget() {
        if (target == null)
            target = new ValueRef(null);
    }
}
