package app.text;

/**
 * Walks a path for a stepper: each line and curve in drawing order. As when the path is drawn, a
 * part that doesn't start where the previous one ended is joined to it by a line, and a closed
 * path gets a last line back to its first point.
 */
public final class SegmentWalker implements RecordHandler {
    public final SegmentStepper stepper;
    public boolean started;
    public long firstPos;
    public long lastPos;

    public SegmentWalker(SegmentStepper stepper) {
        this.stepper = stepper;
    }

    @Override
    public boolean reset(GeometryPath path) {
        this.started = false;
        return true;
    }

    @Override
    public boolean onRecord(RecordEvent record) {
        if (!moveTo(record.start)) {
            return false;
        }
        this.lastPos = record.end;
        return this.stepper.stepSegment(record.start, record.end, record.control1, record.control2);
    }

    @Override
    public boolean onBatch(BatchEvent batch) {
        for (int i = 0; i < batch.points.size; i++) {
            if (!moveTo(batch.points.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onEnd(GeometryPath path) {
        if (this.started && path.closed) {
            return this.stepper.advanceStep(this.lastPos, this.firstPos);
        }
        return true;
    }

    // Starts the path at pos, or steps the line from the last point to pos.
    private boolean moveTo(long pos) {
        if (!this.started) {
            this.started = true;
            this.firstPos = pos;
            this.lastPos = pos;
            return true;
        }
        long from = this.lastPos;
        this.lastPos = pos;
        if (ListUtil.isEqual(from, pos)) {
            return true;
        }
        return this.stepper.advanceStep(from, pos);
    }
}
