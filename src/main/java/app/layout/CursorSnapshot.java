package app.layout;

/**
 * A position of a CharCursor, saved so the cursor can be returned to it.
 */
public final class CursorSnapshot {
    public final CharCursor cursor;
    public final int position;

    public CursorSnapshot(CharCursor cursor, int position) {
        this.cursor = cursor;
        this.position = position;
    }
}
