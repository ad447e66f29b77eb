package app.layout;

/**
 * A stretch of marked text on a page: the page node it lies on, where it starts from the left
 * and whether it runs right to left.
 */
public class MarkupSpan {
    public final LayoutNode line;
    public final int left;
    public final boolean rightToLeft;

    public MarkupSpan(LayoutNode line, int left, boolean rightToLeft) {
        this.line = line;
        this.left = left;
        this.rightToLeft = rightToLeft;
    }

    public int getLeft() {
        return left;
    }
}
