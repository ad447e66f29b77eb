package app.text;

import java.util.HashMap;

/**
 * A map from keys to values, such as from the digest of a buffer to the first buffer seen with
 * that digest.
 */
public class DigestMap<K, V> {
    private final HashMap<K, V> map;

    public DigestMap(int capacity) {
        this.map = new HashMap<>(capacity);
    }

    /** The value of key; null when the key is absent. */
    public V get(K key) {
        return this.map.get(key);
    }

    /**
     * Stores value under key. With mustBeNew set, a key already present throws instead of being
     * replaced.
     */
    public void put(K key, V value, boolean mustBeNew) {
        if (mustBeNew && this.map.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        this.map.put(key, value);
    }
}
