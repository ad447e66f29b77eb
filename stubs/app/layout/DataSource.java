// Stand-in for the chart layout engine (a layout engine none of its users shows): the data a series reads, its range in the chart's workbook and its points.
package app.layout;

import java.util.ArrayList;

public class DataSource {
    public ArrayList<DataPoint> points = new ArrayList<>();
    public int mode;
    public RangeRef range = new RangeRef();
    public boolean locked;
    public Workbook workbook = new Workbook();

    public int count() {
        return points.size();
    }

    public int getMode() {
        return mode;
    }

    public RangeRef getRange() {
        return range;
    }

    public void link(RangeRef range, int kind, String title, boolean linked) {
        this.range = range;
    }

    public RangeRef resolve(Object sheet) {
        return range;
    }

    /** The depth of a multi-level category reference (PlotLayout): none given. */
    public int depth;

    public boolean isReference() {
        return range != null;
    }

    /** The highest index of a point; -1 when there is none. */
    public int maxIndex() {
        int max = -1;
        for (DataPoint point : points)
            max = Math.max(max, point.index);
        return max;
    }

    public DataPoint get(int index) {
        return index < points.size() ? points.get(index) : null;
    }

    public int size() {
        return count();
    }

    public static class Workbook {
        public Object getActiveSheet() {
            return null;
        }
    }
}
