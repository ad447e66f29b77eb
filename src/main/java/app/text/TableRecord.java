package app.text;

/**
 * An entry of a font file's table directory: where a table starts in the file and how many bytes
 * it holds, and its tag when read from a directory.
 */
public class TableRecord {
    public String tag;
    public int offset;
    public int length;

    public TableRecord(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    public TableRecord(String tag, int offset, int length) {
        this(offset, length);
        this.tag = tag;
    }
}
