// Stand-in for the chart layout engine (a layout engine none of its users shows): the router and drawer of data label leader lines (PlotLayout); a route runs straight to the label's centre and nothing is drawn.
package app.layout;

public class LeaderLines {
    public static long[] route(long start, DataLabelLayout label) {
        return new long[]{start, label.bounds.getCenter()};
    }

    public static void add(DataLabelLayout label, long[] route) {
    }
}
