package app.layout;

/**
 * Stands for an explicit null where a null itself would mean "not set": a value store keeps the
 * marker, and readers turn it back into null.
 */
public final class NullMarker {
    /** The one marker. */
    public static final NullMarker INSTANCE = new NullMarker();

    private NullMarker() {
    }
}
