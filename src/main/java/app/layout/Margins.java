package app.layout;

/**
 * The four page margins of a section, in twips.
 */
public class Margins {
    public final int top;
    public final int right;
    public final int bottom;
    public final int left;

    public Margins(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }
}
