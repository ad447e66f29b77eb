package app.text;

import java.util.Arrays;
import java.util.Objects;

/**
 * Values kept under int keys, sorted by key, reachable both by key and by position.
 */
public class SortedIntMap<T> {
    private int[] keys;
    private Object[] values;

    /** The number of entries. */
    public int count;

    public SortedIntMap() {
        this(4);
    }

    /** An empty map with room for capacity entries before it grows. */
    public SortedIntMap(int capacity) {
        this.keys = new int[Math.max(capacity, 1)];
        this.values = new Object[Math.max(capacity, 1)];
    }

    /** The position of key, or -1 when it is missing. */
    public int indexOfKey(int key) {
        int index = Arrays.binarySearch(this.keys, 0, this.count, key);
        return index >= 0 ? index : -1;
    }

    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }

    public boolean contains(int key) {
        return containsKey(key);
    }

    /** The value under key, or null when it is missing. */
    @SuppressWarnings("unchecked")
    public T get(int key) {
        int index = indexOfKey(key);
        return index >= 0 ? (T) this.values[index] : null;
    }

    public int keyAt(int index) {
        checkIndex(index);
        return this.keys[index];
    }

    @SuppressWarnings("unchecked")
    public T valueAt(int index) {
        checkIndex(index);
        return (T) this.values[index];
    }

    /** Stores value under key, replacing a value already there. */
    public void set(int key, T value) {
        int index = Arrays.binarySearch(this.keys, 0, this.count, key);
        if (index >= 0) {
            this.values[index] = value;
        } else {
            insertAt(-index - 1, key, value);
        }
    }

    /** Adds value under a key that must not be present yet. */
    public void add(int key, T value) {
        int index = Arrays.binarySearch(this.keys, 0, this.count, key);
        if (index >= 0) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        insertAt(-index - 1, key, value);
    }

    public void removeAt(int index) {
        checkIndex(index);
        System.arraycopy(this.keys, index + 1, this.keys, index, this.count - index - 1);
        System.arraycopy(this.values, index + 1, this.values, index, this.count - index - 1);
        this.count--;
        this.values[this.count] = null;
    }

    public void clear() {
        Arrays.fill(this.values, 0, this.count, null);
        this.count = 0;
    }

    private void insertAt(int index, int key, T value) {
        if (this.count == this.keys.length) {
            this.keys = Arrays.copyOf(this.keys, this.count * 2);
            this.values = Arrays.copyOf(this.values, this.count * 2);
        }
        System.arraycopy(this.keys, index, this.keys, index + 1, this.count - index);
        System.arraycopy(this.values, index, this.values, index + 1, this.count - index);
        this.keys[index] = key;
        this.values[index] = value;
        this.count++;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException("Index was out of range: " + index);
        }
    }

    /** Maps with the same keys and equal values hash alike. */
    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.count; i++) {
            hash = hash * 31 + this.keys[i];
            hash = hash * 31 + Objects.hashCode(this.values[i]);
        }
        return hash;
    }
}
