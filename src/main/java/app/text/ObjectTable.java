package app.text;

import java.util.HashMap;

/**
 * The table that object entries belong to: objects stored under their keys.
 */
public class ObjectTable {
    private final HashMap<Object, Object> entries = new HashMap<>();

    /** The object under key, or null when there is none. */
    public Object get(Object key) {
        return this.entries.get(key);
    }

    /** Stores value under key, replacing what was there. */
    public void put(Object key, Object value) {
        this.entries.put(key, value);
    }
}
