// Stand-in for the table layout of the page layout engine (a layout engine none of its users shows): a run of cells from start to end in a table layout.
package app.layout;

public class CellSpan {
    public Object start;
    public Object end;
    public Object owner;
}
