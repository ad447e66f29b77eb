package app.layout;

/**
 * A store of table entries that are looked up by their one-based index.
 */
public interface EntryLookup {
    TableEntry get(int index);

    /**
     * Adds the entry and returns the index under which it can be looked up.
     */
    int add(TableEntry entry);
}
