package app.text;

/**
 * An entry of a font file's table directory: where a table starts in the file and how many bytes
 * it holds.
 */
public class TableRecord {
    public int offset;
    public int length;

    public TableRecord(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
