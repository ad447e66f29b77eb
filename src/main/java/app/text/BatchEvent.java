package app.text;

/**
 * A run of straight segments through its points, in order.
 */
public class BatchEvent extends GeometryElement {
    public RecordList points = new RecordList();

    @Override
    public boolean accept(RecordHandler handler) {
        return handler.onBatch(this);
    }

    /** Transforms the points in place. */
    public void apply(PathRecord transform) {
        transform.transformPoints(this.points.items, this.points.size);
    }
}
