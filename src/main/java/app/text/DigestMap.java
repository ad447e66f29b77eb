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

    /** Stores value under key. Without replace, a key already present keeps its value. */
    public void put(K key, V value, boolean replace) {
        if (replace || !this.map.containsKey(key)) {
            this.map.put(key, value);
        }
    }
}
