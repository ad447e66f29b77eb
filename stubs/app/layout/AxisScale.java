// Stand-in for the chart layout engine (a layout engine none of its users shows): the scale values of an axis.
package app.layout;

import java.util.ArrayList;

/**
 * Keeps an axis's scale points in a list; isValid is true once any point is added.
 */
public class AxisScale {
    public Points values = new Points();
    public Layout layout = new Layout();
    public double origin;

    public void add(DataPoint point) {
        values.items.add(point);
    }

    public boolean isValid() {
        return values.size() > 0;
    }

    public double getOrigin() {
        return origin;
    }

    public static class Layout {
        public int mode;
    }

    public static class Points {
        public final ArrayList<DataPoint> items = new ArrayList<>();

        public int size() {
            return items.size();
        }

        public DataPoint get(int index) {
            return items.get(index);
        }

        public boolean isSet(int index) {
            return index >= 0 && index < items.size() && items.get(index) != null;
        }

        public void remove(int index) {
            items.remove(index);
        }

        public void set(int index, DataPoint point, boolean flag) {
            items.set(index, point);
        }
    }
}
