package app.layout;

/**
 * Named list entries with their values, merged into an EntryList (SurfaceSplitter.mergeEntries).
 */
public class EntryMap implements Iterable<ListEntry> {
    /** The map of no entries. */
    public static final EntryMap DEFAULT = new EntryMap();

    public final EntryList values = new EntryList(1);

    @Override
    public java.util.Iterator<ListEntry> iterator() {
        return values.iterator();
    }
}
