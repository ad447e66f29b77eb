package app.text;

import java.util.HashMap;

/**
 * A map from int keys to values.
 */
public class IntKeyMap {
    private final HashMap<Integer, Object> values = new HashMap<>();

    // With replace false, a key that is already present throws instead of being overwritten.
    public void put(int key, Object value, boolean replace) {
        if (!replace && values.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        values.put(key, value);
    }
}
