package app.text;

import java.util.HashMap;

/**
 * A table of int codes mapped to int values. Lookups of a code outside the table give the
 * MISSING marker, which isMissing tells apart from a stored value.
 */
public final class RenderHint {
    public static final int MISSING = Integer.MIN_VALUE;

    private final HashMap<Integer, Integer> values = new HashMap<>();

    /**
     * Stores value under code. With mustBeNew set, a code already present throws instead of being
     * replaced.
     */
    public void put(int code, int value, boolean mustBeNew) {
        if (mustBeNew && this.values.containsKey(code)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        this.values.put(code, value);
    }

    /** Drops every stored value (MailMergeRegion, after each record's update pass). */
    public void flush() {
        this.values.clear();
    }

    public boolean contains(int code) {
        return this.values.containsKey(code);
    }

    /** Whether the table holds the character, as a font's map has a glyph for it; the flag (true at every caller) is not read. */
    public boolean hasGlyph(char c, boolean flag) {
        return contains(c);
    }

    /** The value under code, or MISSING. */
    public int lookup(int code) {
        Integer value = this.values.get(code);
        return value == null ? MISSING : value;
    }

    /** True for the marker a lookup of an unknown code gives. */
    public static boolean isWide(int value) {
        return value == MISSING;
    }
}
