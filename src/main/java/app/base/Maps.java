package app.base;

import java.util.Map;

/**
 * Map look-ups.
 */
public final class Maps {
    private Maps() {
    }

    /**
     * The value under key, or null when the map holds none (as a box clone's map of originals to
     * copies has no entry for a box outside the copied tree).
     */
    public static <K, V> V get(Map<K, V> map, Object key) {
        return map.get(key);
    }

    /** Takes the entry of key out of the map; its value, or null when there was none. */
    public static <K, V> V remove(Map<K, V> map, Object key) {
        return map.remove(key);
    }
}
