package app.layout;

import app.text.SortedIntMap;

/**
 * The chart-style defaults of one element kind, keyed by the chart's style number (the tables of
 * the SectorSource subclasses); a key it lacks is looked up in its parent table.
 */
public final class PropertyTable {
    public SortedIntMap<Label> entries;
    public PropertyTable parent;

    public PropertyTable(int capacity, PropertyTable parent) {
        this.entries = new SortedIntMap<Label>(capacity);
        this.parent = parent;
    }

    public void put(int key, Label entry) {
        entries.set(key, entry);
    }

    /** The entry of the key; null when neither this table nor its parents hold one. */
    public Label lookup(int key) {
        Label entry = entries.get(key);
        return entry == null && parent != null ? parent.lookup(key) : entry;
    }
}
