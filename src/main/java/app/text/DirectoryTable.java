package app.text;

import java.util.ArrayList;

/**
 * The directory of a structured storage file: its entries in stream order, so that an entry's
 * sibling and child links are indexes into entries.
 */
public final class DirectoryTable {
    public final ArrayList<DirectoryEntry> entries;

    public DirectoryTable(int capacity) {
        this.entries = new ArrayList<>(capacity);
    }

    public DirectoryEntry getEntry(int index) {
        return this.entries.get(index);
    }

    /**
     * The entry that a link of entry points at, or null when the link is -1 (none), lies outside
     * the directory or points back at entry itself.
     */
    public DirectoryEntry resolve(DirectoryEntry entry, int link) {
        if (link < 0 || link >= this.entries.size()) {
            return null;
        }
        DirectoryEntry target = this.entries.get(link);
        return target == entry ? null : target;
    }
}
