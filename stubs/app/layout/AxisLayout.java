// Stand-in for the chart layout engine (a layout engine none of its users shows): the axes and series groups of a plot, laid out as they are.
package app.layout;

import app.text.OrderedMap;
import java.util.ArrayList;

public class AxisLayout {
    public OrderedMap<Object, Axis> axes = new OrderedMap<>();
    public ArrayList<SeriesGroup> groups = new ArrayList<>();
    public Options options;

    public static class Options {
        public int mode;
    }
}
