package app.text;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A map from int keys to values that keeps its keys in the order they were first put.
 */
public class SparseMap<V> {
    private final LinkedHashMap<Integer, V> entries = new LinkedHashMap<>();

    /** Sets the value under key; a key already present keeps its place. */
    public void put(int key, V value) {
        this.entries.put(key, value);
    }

    /** The value under key; null when the key is absent. */
    public V get(int key) {
        return this.entries.get(key);
    }

    public int size() {
        return this.entries.size();
    }

    /** The value of the entry at index, in the order the keys were first put. */
    public V valueAt(int index) {
        return new ArrayList<>(this.entries.values()).get(index);
    }
}
