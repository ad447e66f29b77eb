package app.text;

import java.util.LinkedHashMap;

/**
 * A list of values kept under keys, in the order they were added.
 */
public class KeyedList<T> {
    public LinkedHashMap<String, T> items;

    public KeyedList(int capacity) {
        this.items = new LinkedHashMap<>(Math.max(capacity, 1));
    }

    /**
     * A new list holding the same values under the same keys; the values themselves are shared.
     */
    public KeyedList<T> copy() {
        KeyedList<T> copy = new KeyedList<>(this.items.size());
        copy.items.putAll(this.items);
        return copy;
    }

    /**
     * A copy of the given list made by copy(), or null when the list is null.
     */
    public static <T> KeyedList<T> copyOf(KeyedList<T> source) {
        return source == null ? null : source.copy();
    }

    /** The value under key, or null when there is none. */
    public T lookup(String key) {
        return this.items.get(key);
    }

    /**
     * Stores value under key. With mustBeNew set, a key already present throws instead of being
     * replaced.
     */
    public void put(String key, T value, boolean mustBeNew) {
        if (mustBeNew && this.items.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        this.items.put(key, value);
    }
}
