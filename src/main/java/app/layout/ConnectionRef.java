package app.layout;

/**
 * A range of pages from start to end, both zero-based and inclusive.
 */
public class ConnectionRef {
    public int start;
    public int end;
    public int flags;

    public ConnectionRef(int start, int end, int flags) {
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
