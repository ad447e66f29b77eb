package app.layout;

/**
 * Where a run of bytes lies in a stream: the offset it starts at and its length in bytes.
 */
public class TableRange {
    public int start;
    public int length;
}
