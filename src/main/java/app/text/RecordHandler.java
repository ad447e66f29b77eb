package app.text;

/**
 * Receives the parts of a path in order: reset when a path begins, each curve and each batch of
 * straight segments, then onEnd. A false result stops the walk.
 */
public interface RecordHandler {
    boolean reset(GeometryPath path);

    boolean onRecord(RecordEvent record);

    boolean onBatch(BatchEvent batch);

    boolean onEnd(GeometryPath path);
}
