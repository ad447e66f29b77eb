package app.text;

import java.util.HashMap;

/**
 * A set kept as the keys of map. Arrays are kept by identity, so two arrays of the same contents
 * are two members.
 */
public class ArraySet<T> {
    public final HashMap<T, Boolean> map = new HashMap<>();

    /** Adds the value; false when it was a member already. */
    public boolean add(T value) {
        return this.map.put(value, Boolean.TRUE) == null;
    }
}
