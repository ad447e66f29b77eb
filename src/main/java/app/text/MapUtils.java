package app.text;

import java.util.Map;

/**
 * Map helpers.
 */
public final class MapUtils {
    /**
     * Sets the value of the key, adding the key or replacing its value.
     */
    public static <K, V> void put(Map<K, V> map, K key, V value) {
        map.put(key, value);
    }
}
