// Stand-in for the chart layout engine (a layout engine none of its users shows): a range of cells a series is read from, and its kind.
package app.layout;

public class RangeRef {
    public int kind;
}
