package app.text;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Values kept under int keys in ascending key order.
 */
public class IndexedMap<T> extends SortedIntMap<T> {
    public IndexedMap(int capacity) {
        super(capacity);
    }

    /**
     * Stores value under key. With mustBeNew set, a key already present throws instead of being
     * replaced.
     */
    public void put(int key, T value, boolean mustBeNew) {
        if (mustBeNew) {
            add(key, value);
        } else {
            set(key, value);
        }
    }

    public int size() {
        return this.count;
    }

    /** Takes out the value under key, if there is one. */
    public void remove(int key) {
        int index = indexOfKey(key);
        if (index >= 0) {
            removeAt(index);
        }
    }

    /** The largest key in the map, or -1 when it is empty. */
    public int maxIndex() {
        return this.count == 0 ? -1 : keyAt(this.count - 1);
    }

    /** The keys in ascending order, as a list of their own. */
    public ArrayList<Integer> keys() {
        ArrayList<Integer> keys = new ArrayList<>(this.count);
        for (int i = 0; i < this.count; i++) {
            keys.add(keyAt(i));
        }
        return keys;
    }

    /** The values in ascending key order, as a view that follows later changes to the map. */
    public ValueView values() {
        return new ValueView();
    }

    public final class ValueView extends AbstractCollection<T> {
        @Override
        public Iterator<T> iterator() {
            return new Walker(IndexedMap.this);
        }

        @Override
        public int size() {
            return IndexedMap.this.count;
        }
    }

    /** Walks the values in ascending key order. */
    public final class Walker implements Iterator<T> {
        private final IndexedMap<T> map;
        private int index;

        public Walker(IndexedMap<T> map) {
            this.map = map;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.map.count;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return this.map.valueAt(this.index++);
        }
    }
}
