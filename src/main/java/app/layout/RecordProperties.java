package app.layout;

import java.util.HashMap;

/**
 * The values a record has read, kept under their property keys.
 */
public final class RecordProperties {
    private final HashMap<Integer, Object> values = new HashMap<>();

    public void set(int key, Object value) {
        values.put(key, value);
    }

    public void setBoolean(int key, boolean value) {
        values.put(key, value);
    }

    /** The value stored under key; null when none was read. */
    public Object get(int key) {
        return values.get(key);
    }
}
