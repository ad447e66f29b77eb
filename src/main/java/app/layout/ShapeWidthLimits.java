package app.layout;

/**
 * What a field walk reads of a shape it stands on (ShapeNode.getLayout, TokenWalker): its width
 * bounds, 1024 as TokenWalker gives any other node until a reader sets them, and whether a line
 * may break at it.
 */
public class ShapeWidthLimits {
    public int maxWidth = 1024;
    public int minWidth = 1024;
    public int widthLimit = 1024;
    public boolean breakable;

    public int maxWidth() {
        return maxWidth;
    }

    public int minWidth() {
        return minWidth;
    }

    public int widthLimit() {
        return widthLimit;
    }

    public boolean isBreakable() {
        return breakable;
    }
}
