// Stand-in for the chart layout engine (a layout engine none of its users shows): the scale of a plot axis (PlotLayout); it is never fixed and counts the points added to it.
package app.layout;

public class Scale {
    public int count;
    public boolean reversed;

    public boolean isFixed() {
        return false;
    }

    public void add(ValueRef range, Object format, int count) {
        this.count = Math.max(this.count, count);
    }

    public void reverse() {
        reversed = !reversed;
    }

    public int count() {
        return count;
    }

    public double[] values() {
        return new double[count];
    }

    /** The width of one category step: none. */
    public float step() {
        return 1.0F;
    }
}
