package app.text;

/**
 * A point of a glyph contour: the move from the point before (deltaX, deltaY), the position it
 * reaches (x, y), whether it lies on the curve, and whether it is the last point of its contour.
 */
public class ContourPoint {
    public final int deltaX;
    public final int deltaY;
    public int x;
    public int y;
    public final boolean onCurve;
    public final boolean endsContour;

    public ContourPoint(int deltaX, int deltaY, int x, int y, boolean onCurve, boolean endsContour) {
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.x = x;
        this.y = y;
        this.onCurve = onCurve;
        this.endsContour = endsContour;
    }
}
