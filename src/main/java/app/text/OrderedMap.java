package app.text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A map that keeps its entries in the order their keys were first added and can tell a key's
 * position. count is the number of entries.
 */
public class OrderedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public ArrayList<Map.Entry<K, V>> entries = new ArrayList<>();
    public HashMap<K, Integer> positions = new HashMap<>();
    public int count;

    /**
     * Replaces the value of a key already present, in place; otherwise adds the key at the end.
     */
    public void put(K key, V value) {
        Integer position = this.positions.get(key);
        if (position != null) {
            this.entries.get(position).setValue(value);
            return;
        }
        this.positions.put(key, this.entries.size());
        this.entries.add(new java.util.AbstractMap.SimpleEntry<>(key, value));
        this.count = this.entries.size();
    }

    /** As put; with strict set a key already present is refused (IllegalArgumentException). */
    public void put(K key, V value, boolean strict) {
        if (strict && this.positions.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        put(key, value);
    }

    public int size() {
        return this.entries.size();
    }

    /**
     * The position of the key, or -1 when it is absent.
     */
    public int indexOfKey(K key) {
        Integer position = this.positions.get(key);
        return position == null ? -1 : position;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return this.entries.iterator();
    }

    /** The values in entry order, as a live view: entries added later show up in it. */
    public ValueCollection values() {
        return new ValueCollection();
    }

    /** The values of the map in entry order. */
    public class ValueCollection implements Iterable<V> {
        @Override
        public ValueIterator iterator() {
            return new ValueIterator();
        }

        /** Walks the values in entry order. */
        public class ValueIterator implements Iterator<V> {
            private int index;

            @Override
            public boolean hasNext() {
                return this.index < entries.size();
            }

            @Override
            public V next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return entries.get(this.index++).getValue();
            }
        }
    }
}
