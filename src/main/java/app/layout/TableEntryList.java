/*
 * Growable list of table entries addressed by one-based position.
 */
package app.layout;

import app.text.ListUtil;
import java.util.ArrayList;

public final class TableEntryList implements EntryLookup
{
    public ArrayList<TableEntry> items = new ArrayList<TableEntry>();

    @Override
    public final TableEntry get(int i) {
        if (this.items.size() == 0) {
            return null;
        }
        final ArrayList<TableEntry> items = this.items;
        // Positions past the end clamp to the last entry: with 3 items, get(5) returns
        // items.get(2).
        if (i > items.size()) {
            i = this.items.size();
        }
        final int n = i - 1;
        return items.get(n);
    }

    @Override
    public final int add(final TableEntry entry) {
        // Returns the new size, which is the one-based position that get uses for this entry.
        ListUtil.addAndGetIndex(this.items, entry);
        return this.items.size();
    }
}
