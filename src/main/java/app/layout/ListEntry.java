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
    /** The name the record is kept under in a named list (SurfaceSplitter.mergeEntries), and its kind. */
    public String name;
    public EntryKind kind = EntryKind.FIXED;

    /** As an SDT list item (SdtParser): the text shown and the value. */
    public String displayText;
    public String value;

    public ListEntry() {
    }

    public ListEntry(String displayText, String value) {
        this.displayText = displayText;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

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
        copy.name = name;
        copy.kind = kind;
        return copy;
    }
}
