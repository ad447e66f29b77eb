package app.text;

import java.util.ArrayList;

/**
 * The contour points of a glyph outline in twentieths, each stored as a move from the one before.
 * currentX/currentY is where the last point lies, minX/minY the smallest position reached, and
 * scale turns font units into the outline's units.
 */
public class ContourState {
    public final float scale;
    public int currentX;
    public int currentY;
    public int minX = Integer.MAX_VALUE;
    public int minY = Integer.MAX_VALUE;
    public final ArrayList<ContourPoint> points = new ArrayList<>();

    public ContourState(float scale) {
        this.scale = scale;
    }

    /** The point at index, or null when there is none there. */
    public ContourPoint getPoint(int index) {
        return index >= 0 && index < this.points.size() ? this.points.get(index) : null;
    }
}
