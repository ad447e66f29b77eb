package app.text;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Values kept under int keys in ascending key order.
 */
public class IndexedMap<T> {
    private final TreeMap<Integer, T> entries = new TreeMap<>();

    /** The capacity is a hint only; the map grows as needed. */
    public IndexedMap(int capacity) {
    }

    /**
     * Stores value under key. With mustBeNew set, a key already present throws instead of being
     * replaced.
     */
    public void put(int key, T value, boolean mustBeNew) {
        if (mustBeNew && this.entries.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        this.entries.put(key, value);
    }

    /** The value under key, or null when there is none. */
    public T get(int key) {
        return this.entries.get(key);
    }

    public boolean containsKey(int key) {
        return this.entries.containsKey(key);
    }

    public int size() {
        return this.entries.size();
    }

    /** The values in ascending key order. */
    public Collection<T> values() {
        return this.entries.values();
    }

    /** Walks the values in ascending key order. */
    public final class Walker implements Iterator<T> {
        private final Iterator<T> values;

        public Walker(IndexedMap<T> map) {
            this.values = map.entries.values().iterator();
        }

        @Override
        public boolean hasNext() {
            return this.values.hasNext();
        }

        @Override
        public T next() {
            return this.values.next();
        }
    }
}
