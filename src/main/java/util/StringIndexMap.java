package util;

import java.util.HashMap;

/**
 * A table of strings mapped to int values. Lookups of a string outside the table give the
 * MISSING marker, which isMissing tells apart from a stored value.
 */
public final class StringIndexMap {
    public static final int MISSING = Integer.MIN_VALUE;

    private final HashMap<String, Integer> values;

    public StringIndexMap(int capacity) {
        this.values = new HashMap<>(Math.max(capacity, 1));
    }

    /** The value under key, or MISSING. */
    public int lookup(String key) {
        Integer value = this.values.get(key);
        return value == null ? MISSING : value;
    }

    /**
     * Stores value under key. With mustBeNew set, a key already present throws instead of being
     * replaced.
     */
    public void put(String key, int value, boolean mustBeNew) {
        if (mustBeNew && this.values.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        this.values.put(key, value);
    }

    /** True for the marker a lookup of an unknown key gives. */
    public static boolean isMissing(int value) {
        return value == MISSING;
    }
}
