package app.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * A list of values kept under keys, in the order they were added. Beside the map, the entries
 * stand in slots 0 to count - 1: keys and values hold each slot's key and value, and entryStates
 * its state, the key's non-negative hash code for a slot in use. version changes on every put, so
 * a walk over the slots can tell when the list changed under it.
 */
public class KeyedList<T> {
    public LinkedHashMap<String, T> items;
    public ArrayList<String> keys;
    public ArrayList<T> values;
    public int[] entryStates;
    public int count;
    public int version;

    public KeyedList(int capacity) {
        this.items = new LinkedHashMap<>(Math.max(capacity, 1));
        this.keys = new ArrayList<>(Math.max(capacity, 1));
        this.values = new ArrayList<>(Math.max(capacity, 1));
        this.entryStates = new int[Math.max(capacity, 1)];
    }

    /**
     * A new list holding the same values under the same keys; the values themselves are shared.
     */
    public KeyedList<T> copy() {
        KeyedList<T> copy = new KeyedList<>(this.items.size());
        for (java.util.Map.Entry<String, T> entry : this.items.entrySet()) {
            copy.put(entry.getKey(), entry.getValue(), false);
        }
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

    public T get(String key) {
        return lookup(key);
    }

    public void set(String key, T value, boolean mustBeNew) {
        put(key, value, mustBeNew);
    }

    public boolean containsKey(String key) {
        return this.items.containsKey(key);
    }

    /** The keys, in the order added. */
    public ArrayList<String> keys() {
        return this.keys;
    }

    /** The values, in the order added. */
    public ArrayList<T> values() {
        return this.values;
    }

    /** Takes the entry under key out; does nothing when there is none. */
    public void remove(String key) {
        int i = this.keys.indexOf(key);
        if (i < 0) {
            return;
        }
        this.items.remove(key);
        this.keys.remove(i);
        this.values.remove(i);
        System.arraycopy(this.entryStates, i + 1, this.entryStates, i, this.count - i - 1);
        this.count--;
        this.version++;
    }

    /** Takes every entry out. */
    public void clear() {
        this.items.clear();
        this.keys.clear();
        this.values.clear();
        this.count = 0;
        this.version++;
    }

    /**
     * Stores value under key. With mustBeNew set, a key already present throws instead of being
     * replaced.
     */
    public void put(String key, T value, boolean mustBeNew) {
        if (mustBeNew && this.items.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        if (this.items.containsKey(key)) {
            this.values.set(this.keys.indexOf(key), value);
        } else {
            if (this.count == this.entryStates.length) {
                this.entryStates = Arrays.copyOf(this.entryStates, this.count * 2);
            }
            this.entryStates[this.count] = (key == null ? 0 : key.hashCode()) & 0x7FFFFFFF;
            this.keys.add(key);
            this.values.add(value);
            this.count++;
        }
        this.items.put(key, value);
        this.version++;
    }
}
