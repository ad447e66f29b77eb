package app.text;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A map whose keys stay sorted, by comparator when one is set, else by their natural order
 * (RegionScanner walks its keys from the last to the first). count is the number of entries.
 */
public class AttributeMap<K, V> {
    public Comparator comparator;
    public ArrayList<K> keys = new ArrayList<>();
    public ArrayList<V> values = new ArrayList<>();
    public int count;

    private int find(K key) {
        int low = 0;
        int high = this.count - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int diff = this.comparator != null ? this.comparator.compare(this.keys.get(mid), key)
                    : ((Comparable) this.keys.get(mid)).compareTo(key);
            if (diff == 0) {
                return mid;
            }
            if (diff < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /** Replaces the value of a key already present; otherwise adds the key in its sorted place. */
    public void put(K key, V value) {
        int index = find(key);
        if (index >= 0) {
            this.values.set(index, value);
            return;
        }
        this.keys.add(~index, key);
        this.values.add(~index, value);
        this.count++;
    }

    public V get(K key) {
        int index = find(key);
        return index >= 0 ? this.values.get(index) : null;
    }

    public boolean containsKey(K key) {
        return find(key) >= 0;
    }

    /** The keys in sorted order. */
    public ArrayList<K> keys() {
        return this.keys;
    }

    /** The values, in the order of their keys. */
    public ArrayList<V> buckets() {
        return this.values;
    }
}
