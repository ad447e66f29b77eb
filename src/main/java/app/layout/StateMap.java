package app.layout;

import java.util.HashMap;

/**
 * Map of state values; a copy holds the same entries in a map of its own.
 */
public final class StateMap {
    private final HashMap<Object, Object> entries = new HashMap<>();

    public StateMap copy() {
        StateMap copy = new StateMap();
        copy.entries.putAll(entries);
        return copy;
    }
}
