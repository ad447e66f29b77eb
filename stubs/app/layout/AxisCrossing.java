// Stand-in for the chart layout engine (a layout engine none of its users shows): where an axis crosses its partner: the formula it is read from, and whether it is linked.
package app.layout;

public class AxisCrossing {
    public String source;
    public boolean linked;
}
