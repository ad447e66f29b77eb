package app.layout;

/**
 * Helpers for named list entries.
 */
public final class EntryUtils {
    private EntryUtils() {
    }

    /** The kind the default entries give the name; a name they lack is fixed, as a new entry is. */
    public static EntryKind kindOf(String name) {
        ListEntry entry = EntryMap.DEFAULT.values.find(name);
        return entry != null ? entry.kind : EntryKind.FIXED;
    }
}
