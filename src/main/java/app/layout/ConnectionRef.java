package app.layout;

import app.text.DataReader;

/**
 * A range of pages from start to end, both zero-based and inclusive; or, read from a file
 * header, a block of a stream given by its offset and length.
 */
public class ConnectionRef {
    public int start;
    public int end;
    public int flags;
    public int offset;
    public int length;
    public int kind;
    public Object target;

    public ConnectionRef(int start, int end, int flags) {
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    /**
     * A block reference of the given kind, empty until read fills its offset and length.
     */
    public ConnectionRef(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the offset and then the length, four bytes each.
     */
    public void read(DataReader reader) {
        this.offset = reader.readInt();
        this.length = reader.readInt();
    }
}
