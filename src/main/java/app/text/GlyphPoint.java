package app.text;

/**
 * One point of a simple glyph: its move from the previous point (from 0, 0 for the first),
 * whether it ends a contour and whether it lies on the outline.
 */
public class GlyphPoint {
    public int x;
    public int y;
    public boolean endsContour;
    public boolean onCurve;

    public GlyphPoint(int x, int y, boolean endsContour, boolean onCurve) {
        this.x = x;
        this.y = y;
        this.endsContour = endsContour;
        this.onCurve = onCurve;
    }
}
