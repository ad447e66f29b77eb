/*
 * Gathers the records between reset and onEnd into a new GeometryPath, which takes the closed flag
 * from the path passed to reset. onRecord appends records as they come, and onBatch turns each
 * pair of consecutive points into a straight record. startPos keeps the first point seen and
 * endPos the last. onEnd adds a record back to the start for closed paths that received anything,
 * then appends the path to currentSegment.
 */
package app.text;

public final class PathSegmentCollector implements RecordHandler {
    public GeometryPath path;
    public boolean started;
    public ShapeFragment currentSegment = new ShapeFragment();
    public long startPos = 0L;
    public long endPos = 0L;

    @Override // app.text.RecordHandler
    public final boolean reset(GeometryPath geometryPath) {
        this.path = new GeometryPath();
        this.path.closed = geometryPath.closed;
        this.started = false;
        return true;
    }

    @Override // app.text.RecordHandler
    public final boolean onRecord(RecordEvent recordEvent) {
        if (!this.started) {
            this.startPos = recordEvent.start;
            this.started = true;
        }
        ListUtil.addAndGetIndex(this.path.segments, recordEvent);
        this.endPos = recordEvent.end;
        return true;
    }

    @Override // app.text.RecordHandler
    public final boolean onBatch(BatchEvent batchEvent) {
        if (batchEvent.points.size == 0) {
            return true;
        }
        long previous = batchEvent.points.get(0);
        if (!this.started) {
            this.startPos = previous;
            this.started = true;
        }
        for (int i = 1; i < batchEvent.points.size; i++) {
            long d2 = batchEvent.points.get(i);
            ListUtil.addAndGetIndex(this.path.segments, midpoint(previous, d2));
            previous = d2;
        }
        this.endPos = previous;
        return true;
    }

    @Override // app.text.RecordHandler
    public final boolean onEnd(GeometryPath geometryPath) {
        GeometryPath geometryPath2 = this.path;
        if (geometryPath2.closed && this.started) {
            ListUtil.addAndGetIndex(geometryPath2.segments, midpoint(this.endPos, this.startPos));
        }
        ListUtil.addAndGetIndex(this.currentSegment.paths, this.path);
        return true;
    }

    /**
     * Turns a straight line from j to j2 into a four-point record; both middle points are taken at
     * half the interpolator's length.
     */
    public static RecordEvent midpoint(long j, long j2) {
        Interpolator interpolator = new Interpolator(j, j2);
        long k = interpolator.pointAt(interpolator.length() * 0.5f);
        return new RecordEvent(j, k, k, j2);
    }
}
