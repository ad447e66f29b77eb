// Stand-in for the chart layout engine (a layout engine none of its users shows): a group of bar series.
package app.layout;

public class BarGroup extends AxisPair {
}
