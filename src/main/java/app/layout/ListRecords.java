package app.layout;

import java.util.ArrayList;

/**
 * The records of a list table, in the order they are written.
 */
public class ListRecords {
    public final ArrayList<ListEntry> entries = new ArrayList<>();

    public int size() {
        return this.entries.size();
    }

    public ListEntry get(int index) {
        return this.entries.get(index);
    }

    public void add(ListEntry entry) {
        this.entries.add(entry);
    }
}
