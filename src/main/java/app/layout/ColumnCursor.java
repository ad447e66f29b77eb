package app.layout;

/**
 * Converts positions into one-based columns and passes them to the writer.
 */
public final class ColumnCursor {

    public Formatting writer;
    public int baseOffset;

    public boolean dirty;

    public boolean pending;

    public boolean visible;
    public boolean enabled;

    public boolean closed;
    public int lastPosition;

    public ColumnCursor(Formatting writer) {
        this.writer = writer;

    }

    /**
     * Advances the column counting.
     *
     * @param position the index of the position.
     */
    public final void advance(int position) {
        // one-based column relative to the base offset
        int column = position - baseOffset + 1;
        // Position 5 with baseOffset 3 gives column 3. dirty is set only when the writer accepts
        // the index.
        if (Formatting.isValidScale(column)) {
            writer.setScale(column);
            dirty = true;
        }
    }
}
