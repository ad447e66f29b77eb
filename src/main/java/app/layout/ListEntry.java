package app.layout;

/**
 * One record of a list table: three numbers, the optional values held by its source under their
 * property codes, and extra flags written only when non-zero.
 */
public class ListEntry {
    public int first;
    public int second;
    public int third;
    public int extraFlags;
    public CountedSource source;

    /** The values of the record; null when it has none. */
    public CountedSource getSource() {
        return this.source;
    }

    /** A copy of the record that shares its source (CharacterProperties.copy). */
    public ListEntry copy() {
        ListEntry copy = new ListEntry();
        copy.first = first;
        copy.second = second;
        copy.third = third;
        copy.extraFlags = extraFlags;
        copy.source = source;
        return copy;
    }
}
