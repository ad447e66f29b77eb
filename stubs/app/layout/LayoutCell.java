// Stand-in for the table layout of the page layout engine (a layout engine none of its users shows): a laid-out cell, the last cell it spans to and its cell format.
package app.layout;

public class LayoutCell {
    public LayoutCell last = this;
    public Object format = new CellFormat();

    /** The width of the cell's border on a side (1 left, 2 right); the stand-in lays out no borders. */
    public int getBorderWidth(int side) {
        return 0;
    }
}
