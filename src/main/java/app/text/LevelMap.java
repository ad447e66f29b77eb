package app.text;

import java.util.ArrayList;

/**
 * The levels given to style names, in the order they were given; names compare without case
 * unless the map is made case-sensitive.
 */
public class LevelMap {
    /** What getLevel gives for a name that has no level. */
    public static final int NONE = -1;

    public final boolean caseSensitive;
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<Integer> levels = new ArrayList<>();

    public LevelMap(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public static boolean isNone(int level) {
        return level == NONE;
    }

    /** The position of the name, or -1. */
    public int indexOf(String name) {
        for (int i = 0; i < this.names.size(); i++) {
            if (this.caseSensitive ? this.names.get(i).equals(name) : this.names.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public int getLevel(String name) {
        int index = indexOf(name);
        return index < 0 ? NONE : this.levels.get(index);
    }

    /** Gives the name a level; with mustBeNew set, a name that has one already throws. */
    public void put(String name, int level, boolean mustBeNew) {
        int index = indexOf(name);
        if (index >= 0) {
            if (mustBeNew) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            this.levels.set(index, level);
        } else {
            this.names.add(name);
            this.levels.add(level);
        }
    }
}
