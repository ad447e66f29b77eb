package app.text;

/**
 * Where a box parse stands: the reader and the type, size and end offset of the current box.
 */
public final class TextBody {
    public final RecordReader reader;
    public int boxType;
    public long boxSize;
    public long boxEnd;

    public TextBody(RecordReader reader) {
        this.reader = reader;
    }
}
