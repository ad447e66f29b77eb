package app.layout;

/**
 * Where one table lies in the table stream: its start offset and its length in bytes.
 */
public final class TableSegment {
    public int offset;
    public int length;
}
