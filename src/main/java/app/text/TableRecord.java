package app.text;

/**
 * One entry of a font's table directory: the table's tag, checksum, and where it lies in the file.
 */
public class TableRecord {
    public final String tag;
    public final long checksum;
    public final long offset;
    public final long length;

    public TableRecord(String tag, long checksum, long offset, long length) {
        this.tag = tag;
        this.checksum = checksum;
        this.offset = offset;
        this.length = length;
    }
}
