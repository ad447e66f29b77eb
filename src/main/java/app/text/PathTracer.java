package app.text;

/**
 * Traces the paths of an outline as drawing commands: a move to the first point of each path, a
 * line to each further point of a straight run, a curve for each curve and a close where the path
 * is closed.
 */
public abstract class PathTracer implements RecordHandler {
    private boolean started;
    private GeometryPath current;

    protected abstract void moveTo(float x, float y);

    protected abstract void lineTo(float x, float y);

    protected abstract void curveTo(float x1, float y1, float x2, float y2, float x3, float y3);

    protected abstract void close();

    /** Traces every path of the outline. */
    public void trace(ShapeFragment outline) {
        outline.accept(this);
    }

    @Override
    public boolean reset(GeometryPath path) {
        this.started = false;
        this.current = path;
        return true;
    }

    @Override
    public boolean onBatch(BatchEvent batch) {
        RecordList points = batch.points;
        for (int i = 0; i < points.size; i++) {
            float x = Float.intBitsToFloat((int) points.items[i]);
            float y = ListUtil.highFloat(points.items[i]);
            if (this.started) {
                lineTo(x, y);
            } else {
                moveTo(x, y);
                this.started = true;
            }
        }
        return true;
    }

    @Override
    public boolean onRecord(RecordEvent curve) {
        if (!this.started) {
            moveTo(Float.intBitsToFloat((int) curve.start), ListUtil.highFloat(curve.start));
            this.started = true;
        }
        curveTo(Float.intBitsToFloat((int) curve.control1), ListUtil.highFloat(curve.control1),
                Float.intBitsToFloat((int) curve.control2), ListUtil.highFloat(curve.control2),
                Float.intBitsToFloat((int) curve.end), ListUtil.highFloat(curve.end));
        return true;
    }

    @Override
    public boolean onEnd(GeometryPath path) {
        if (this.started && this.current.closed) {
            close();
        }
        return true;
    }
}
