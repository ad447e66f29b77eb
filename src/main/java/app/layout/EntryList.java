package app.layout;

import app.text.ItemArray;

/**
 * A list of entries of one kind, held in an ItemArray.
 */
public class EntryList implements Iterable<ListEntry> {
    public final int kind;
    public ItemArray items = new ItemArray();
    /** The values of the named entries, by name. */
    public final java.util.HashMap<String, Object> values = new java.util.HashMap<>();
    /** Counts the changes made to the list. */
    public int version;

    public EntryList(int kind) {
        this.kind = kind;
    }

    /** The entry of the name; null when there is none. */
    public ListEntry find(String name) {
        for (ListEntry entry : this) {
            if (name.equals(entry.getName())) {
                return entry;
            }
        }
        return null;
    }

    public ListEntry getEntry(String name) {
        return find(name);
    }

    public Object getValue(String name) {
        return values.get(name);
    }

    public void add(ListEntry entry) {
        items.add(entry, 0);
    }

    /** Takes out the entry of the name and its value. */
    public void remove(String name) {
        for (int i = 0; i < items.count; i++) {
            if (name.equals(((ListEntry) items.get(i)).getName())) {
                items.removeAt(i);
                break;
            }
        }
        values.remove(name);
    }

    public void touch() {
        version++;
    }

    @Override
    public java.util.Iterator<ListEntry> iterator() {
        java.util.ArrayList<ListEntry> entries = new java.util.ArrayList<>();
        for (int i = 0; i < items.count; i++) {
            entries.add((ListEntry) items.get(i));
        }
        return entries.iterator();
    }
}
