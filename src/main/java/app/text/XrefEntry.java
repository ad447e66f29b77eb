package app.text;

/**
 * An entry of a cross-reference table. Type 1 is an object in use at a byte offset of the file,
 * with its generation number.
 */
public final class XrefEntry {
    public final int type;
    public final int offset;
    public final int generation;

    public XrefEntry(int type, int offset, int generation) {
        this.type = type;
        this.offset = offset;
        this.generation = generation;
    }
}
