package app.text;

import java.util.ArrayList;

/**
 * A path made of figures, each a run of points joined by straight lines, open or closed.
 */
public final class ShapeFragment {
    public final ArrayList<Figure> figures = new ArrayList<>();

    /** Adds a figure through the points given as x, y pairs. */
    public void addFigure(float[] points, boolean closed) {
        this.figures.add(new Figure(points, closed));
    }

    public static final class Figure {
        // x0, y0, x1, y1, ...
        public final float[] points;
        public final boolean closed;

        public Figure(float[] points, boolean closed) {
            this.points = points;
            this.closed = closed;
        }

        public int pointCount() {
            return this.points.length / 2;
        }
    }
}
