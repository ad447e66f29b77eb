package app.text;

/**
 * A font table of glyph records. Its header is the table version and the record count, both as
 * shorts; a table with no records is empty.
 */
public abstract class GlyphSource {
    public int version;
    public int count;

    public GlyphSource() {
    }

    /** Starts the table with the given record count. */
    public GlyphSource(int count) {
        this.count = count;
    }

    public abstract void writeTo(DataWriter stream);

    public boolean isEmpty() {
        return this.count == 0;
    }

    public void writeHeader(DataWriter stream) {
        stream.writeShort(this.version);
        stream.writeShort(this.count);
    }
}
