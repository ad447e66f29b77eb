package app.text;

import java.util.HashMap;

/**
 * A fixed set of names. indexOf gives a name's position in the order the names were given to the
 * constructor, or -1 for a name outside the set, so callers can switch on it.
 */
public final class TableTagSet {
    private final HashMap<String, Integer> positions;
    private final String[] names;

    public TableTagSet(String... names) {
        this.names = names;
        this.positions = new HashMap<>(names.length * 2);
        for (int i = 0; i < names.length; i++) {
            // A name given twice keeps its first position.
            this.positions.putIfAbsent(names[i], i);
        }
    }

    public int indexOf(String name) {
        if (name == null) {
            return -1;
        }
        Integer position = this.positions.get(name);
        return position == null ? -1 : position;
    }

    /**
     * The position of the name, or fallback for a name outside the set.
     */
    public int parse(String name, int fallback) {
        int index = indexOf(name);
        return index >= 0 ? index : fallback;
    }

    /**
     * The name at the position, or fallback for a position outside the set.
     */
    public String getName(int index, String fallback) {
        return index >= 0 && index < this.names.length ? this.names[index] : fallback;
    }
}
