package app.text;

/**
 * The header of the record being read: type, flags, whole size and data size, and where the
 * record ends in the stream. source is the reader the header is read from.
 */
public final class RecordHeader {
    public final RecordReader source;
    public int type;
    public final RecordFlags flags = new RecordFlags();
    public int size;
    public int dataSize;
    public long endPosition;

    public RecordHeader(RecordReader source) {
        this.source = source;
    }
}
