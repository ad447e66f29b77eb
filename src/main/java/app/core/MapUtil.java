package app.core;

import java.util.Map;

public final class MapUtil {
    private MapUtil() {
    }

    /** The value under the key; null when the map has none. */
    public static <K, V> V get(Map<K, V> map, K key) {
        return map.get(key);
    }

    /** Puts the value under a key the map does not hold yet; a key it holds is an error. */
    public static <K, V> void putUnique(Map<K, V> map, K key, V value) {
        if (map.containsKey(key))
            throw new IllegalArgumentException("An item with the same key has already been added.");
        map.put(key, value);
    }
}
