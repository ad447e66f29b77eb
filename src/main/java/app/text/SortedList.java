package app.text;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Values under string keys, kept sorted by key, ordinally or ignoring case.
 */
public class SortedList<V> extends AbstractMap<String, V> implements Iterable<Map.Entry<String, V>> {
    /** The number of entries. */
    public int count;

    private final Comparator<String> comparer;
    private final ArrayList<String> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();

    /** Keys compare ordinally when caseSensitive is true, else ignoring case. */
    public SortedList(boolean caseSensitive) {
        this.comparer = caseSensitive ? Comparator.<String>naturalOrder() : String.CASE_INSENSITIVE_ORDER;
    }

    /** Keys compare with the given comparer. */
    public SortedList(Comparator<String> comparer) {
        this.comparer = comparer;
    }

    /** Adds value under a key that must not be present yet. */
    public void add(String key, V value) {
        int index = Collections.binarySearch(this.keys, key, this.comparer);
        if (index >= 0) {
            throw new IllegalArgumentException("An entry with the same key already exists.");
        }
        this.keys.add(-index - 1, key);
        this.values.add(-index - 1, value);
        this.count++;
    }

    /** Replaces the value under key, or adds it when key is missing; returns the old value or null. */
    @Override
    public V put(String key, V value) {
        int index = Collections.binarySearch(this.keys, key, this.comparer);
        if (index >= 0) {
            return this.values.set(index, value);
        }
        this.keys.add(-index - 1, key);
        this.values.add(-index - 1, value);
        this.count++;
        return null;
    }

    /** The position of key, or -1 when it is missing. */
    public int indexOfKey(String key) {
        int index = Collections.binarySearch(this.keys, key, this.comparer);
        return index >= 0 ? index : -1;
    }

    @Override
    public boolean containsKey(Object key) {
        return key instanceof String && indexOfKey((String) key) >= 0;
    }

    @Override
    public V get(Object key) {
        int index = key instanceof String ? indexOfKey((String) key) : -1;
        return index >= 0 ? this.values.get(index) : null;
    }

    /** The entries in key order, read only. */
    @Override
    public Set<Entry<String, V>> entrySet() {
        return new AbstractSet<Entry<String, V>>() {
            @Override
            public Iterator<Entry<String, V>> iterator() {
                return new Iterator<Entry<String, V>>() {
                    private int next;

                    @Override
                    public boolean hasNext() {
                        return this.next < count;
                    }

                    @Override
                    public Entry<String, V> next() {
                        if (this.next >= count) {
                            throw new java.util.NoSuchElementException();
                        }
                        int index = this.next++;
                        return new SimpleImmutableEntry<>(keys.get(index), values.get(index));
                    }
                };
            }

            @Override
            public int size() {
                return count;
            }
        };
    }

    /** The entries in key order. */
    @Override
    public Iterator<Map.Entry<String, V>> iterator() {
        return entrySet().iterator();
    }

    /** The keys in sorted order. */
    public ArrayList<String> keys() {
        return new ArrayList<>(this.keys);
    }

    /** The key at position index of the sorted order. */
    public String keyAt(int index) {
        return this.keys.get(index);
    }

    /** The value at position index of the sorted order. */
    public V valueAt(int index) {
        return this.values.get(index);
    }
}
