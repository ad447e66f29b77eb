// Stand-in for a table cell's frame in the page layout engine (TextProps.fitsInCell): the content laid out in it.
package app.layout;

public class CellFrame {
    public FrameContent content;
}
