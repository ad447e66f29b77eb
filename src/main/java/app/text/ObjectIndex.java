package app.text;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A hash table from keys to int values, kept in slots 0 to count - 1 in the order the keys were
 * added. An occupied slot has a non-negative hash code. version changes on every insert, so a
 * walk over the slots can tell when the table changed under it.
 */
public final class ObjectIndex<K> {
    public int[] buckets;
    public int[] hashCodes;
    public int[] nexts;
    public ArrayList<K> keys;
    public int[] values;
    public int count;
    public int version;

    public ObjectIndex() {
        this.buckets = new int[3];
        Arrays.fill(this.buckets, -1);
        this.hashCodes = new int[3];
        this.nexts = new int[3];
        this.keys = new ArrayList<>(3);
        this.values = new int[3];
    }

    /**
     * Sets the value of key. With add, a key already present throws IllegalArgumentException;
     * without it, the value is replaced.
     */
    public final void insert(K key, int value, boolean add) {
        if (key == null) {
            throw new IllegalArgumentException("key");
        }
        int hash = key.hashCode() & 0x7FFFFFFF;
        for (int i = buckets[hash % buckets.length]; i >= 0; i = nexts[i]) {
            if (hashCodes[i] == hash && keys.get(i).equals(key)) {
                if (add) {
                    throw new IllegalArgumentException("An item with the same key has already been added.");
                }
                values[i] = value;
                version++;
                return;
            }
        }
        if (count == hashCodes.length) {
            resize(count * 2);
        }
        int bucket = hash % buckets.length;
        hashCodes[count] = hash;
        nexts[count] = buckets[bucket];
        keys.add(key);
        values[count] = value;
        buckets[bucket] = count;
        count++;
        version++;
    }

    private void resize(int size) {
        hashCodes = Arrays.copyOf(hashCodes, size);
        nexts = Arrays.copyOf(nexts, size);
        values = Arrays.copyOf(values, size);
        buckets = new int[size];
        Arrays.fill(buckets, -1);
        for (int i = 0; i < count; i++) {
            int bucket = hashCodes[i] % size;
            nexts[i] = buckets[bucket];
            buckets[bucket] = i;
        }
    }
}
