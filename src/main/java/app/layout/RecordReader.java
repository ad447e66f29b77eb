package app.layout;

/**
 * One record of a document's record table: a 2-byte type, a 4-byte size, then size bytes of body.
 */
public final class RecordReader {
    public int type;
    public int size;
    /** The body, or null when it was skipped. */
    public byte[] body;

    /**
     * Reads the record at the reader's position. Without readBody the body is skipped. With strict
     * set, a size that runs past the end of the stream throws; otherwise the size is cut to what
     * is left.
     */
    public static RecordReader read(app.text.RecordReader reader, boolean readBody, boolean strict) {
        RecordReader record = new RecordReader();
        record.type = reader.readShort() & 0xFFFF;
        int size = reader.readInt();
        long left = reader.stream.length() - reader.stream.position();
        if (size < 0 || size > left) {
            if (strict) {
                throw new IllegalStateException("Record size runs past the end of the stream.");
            }
            size = (int) Math.max(0, left);
        }
        record.size = size;
        if (readBody) {
            record.body = reader.readBytes(size);
        } else {
            reader.stream.seek(reader.stream.position() + size);
        }
        return record;
    }
}
