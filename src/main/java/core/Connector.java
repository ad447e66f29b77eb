package core;

import app.text.Bounds;
import app.text.PointOffset;

/**
 * Where a leader line meets a label box of a shape type (PlotLayout): it leaves the box at the angle (degrees clockwise from
 * the right, PointOffset's) and points to its centre; worked out from its caller alone.
 */
public class Connector {
    public final Bounds box;
    public final double angle;
    public final int shapeType;

    public Connector(Bounds box, double angle, int shapeType) {
        this.box = box;
        this.angle = angle;
        this.shapeType = shapeType;
    }

    public long start() {
        return new PointOffset(box, 0, angle).pack();
    }

    public long end() {
        return box.getCenter();
    }
}
