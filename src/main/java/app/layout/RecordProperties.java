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
}
