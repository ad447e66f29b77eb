package app.text;

/**
 * Maps character codes to indices over the table held in source, and lists the mapped pairs both
 * ways.
 */
public abstract class CodeMapper {
    /** The table the codes are mapped over. */
    public Object source;

    public CodeMapper(CharTable table) {
        this.source = table;
    }

    /** The table's codes keyed by their mapped index. */
    public abstract Registry<Integer> getSeparatorStack();

    /** The table's pair codes with the index each pair's value maps to. */
    public abstract Registry<Integer> getNumberingTable();

    /** The index a code maps to. */
    public abstract int mapIndex(int code);
}
