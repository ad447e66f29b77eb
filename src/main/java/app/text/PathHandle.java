package app.text;

import android.graphics.PointF;
import java.util.ArrayList;

/**
 * A path made ready for drawing: each figure as the points of its outline, curves flattened into
 * lines. Closing it releases the figures.
 */
public final class PathHandle implements AutoCloseable {
    public ArrayList<PointF[]> figures;

    public PathHandle(ArrayList<PointF[]> figures) {
        this.figures = figures;
    }

    // All points of all figures, in order.
    public PointF[] points() {
        ArrayList<PointF> all = new ArrayList<>();
        for (PointF[] figure : this.figures) {
            for (PointF p : figure) {
                all.add(p);
            }
        }
        return all.toArray(new PointF[0]);
    }

    @Override
    public void close() {
        this.figures = null;
    }
}
