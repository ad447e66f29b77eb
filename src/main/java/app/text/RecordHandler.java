package app.text;

/**
 * Receives the parts of a path in order: reset when a path begins, each curve and each batch of
 * straight segments, then onEnd. A false result stops the walk. reset and onEnd also stand as
 * onPathStart and onPathEnd (RegionScanner's names); a handler gives either.
 */
public interface RecordHandler {
    default boolean reset(GeometryPath path) {
        return onPathStart(path);
    }

    boolean onRecord(RecordEvent record);

    boolean onBatch(BatchEvent batch);

    default boolean onEnd(GeometryPath path) {
        return onPathEnd(path);
    }

    default boolean onPathStart(GeometryPath path) {
        return true;
    }

    default boolean onPathEnd(GeometryPath path) {
        return true;
    }
}
