package app.layout;

/**
 * The border state of a cell range that DocumentRenderer.setStyle turns into border keys (1 top,
 * 2 left, 3 bottom, 4 right, 5 to 8 inner lines, 9 to 12 corners), whose styles CellBorderUpdater
 * applies: which borders exist and which are shown, the range's size and its row and column size.
 */
public class StateHolder {
    public boolean hasTop, hasLeft, hasBottom, hasRight;
    public boolean showTop, showLeft, showBottom, showRight;
    public boolean hasInnerHorizontal, hasInnerVertical;
    public boolean hasTopLeft, hasTopRight, hasBottomLeft, hasBottomRight;
    public double width, height;
    public double rowHeight, columnWidth;
    /** The style of each border key's line, by key. */
    public StyleHolder2[] styles;

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }
}
