package app.layout;

import app.text.IndexedMap;

/**
 * Maps keys to list entries.
 */
public final class StyleTable {

//#region Fields
    
    public IndexedMap<Reference> cache = new IndexedMap<Reference>(0);
    
//#endregion
    
    /**
     * Gets the list for the specified key, or an empty list.
     */
    public final LeaderLineList getPart(int key) {

        Reference partEntry = this.cache.get(key);
        if (partEntry != null) {
            return partEntry.target;
        }

        // A missing key yields a new list on every call. Adding to it does not store it in the
        // table.
        return new LeaderLineList();
    }

    /** The table's int values by key, as TextProps' attribute view of it reads them (getEntries().values[key]); the table keeps its lists in cache and no such values, so it holds none. */
    public final app.text.ValueBuffer entries = new app.text.ValueBuffer(0);

    public final app.text.ValueBuffer getEntries() {
        return entries;
    }
}
