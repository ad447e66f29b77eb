package app.text;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Values kept under string keys, in the order their keys were first added.
 */
public class NamedMap<T> {
    public final LinkedHashMap<String, T> entries;

    public NamedMap(int capacity) {
        this.entries = new LinkedHashMap<>(Math.max(capacity, 1));
    }

    /**
     * Stores value under key. With mustBeNew set, a key already present throws instead of being
     * replaced.
     */
    public void put(String key, T value, boolean mustBeNew) {
        if (mustBeNew && this.entries.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added: " + key);
        }
        this.entries.put(key, value);
    }

    /** The value under key, or null when there is none. */
    public T get(String key) {
        return this.entries.get(key);
    }

    public int size() {
        return this.entries.size();
    }

    /** The values in key order, as a view that follows later changes to the map. */
    public ValueView values() {
        return new ValueView();
    }

    public final class ValueView extends AbstractCollection<T> {
        @Override
        public Iterator<T> iterator() {
            return NamedMap.this.entries.values().iterator();
        }

        @Override
        public int size() {
            return NamedMap.this.entries.size();
        }
    }
}
