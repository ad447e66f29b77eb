package app.layout;

import java.util.ArrayList;

/**
 * The adjust values of a preset geometry (a:avLst), in order: each a name and its formula.
 */
public class AdjustValues {
    public final ArrayList<Entry> items = new ArrayList<>();

    public static class Entry {
        public String name;
        public String formula;

        public Entry(String name, String formula) {
            this.name = name;
            this.formula = formula;
        }
    }

    /** Gives the value of that name the formula; a name not held is added. With mustBeNew set, a name held throws instead. */
    public void set(String name, String formula, boolean mustBeNew) {
        for (Entry entry : this.items) {
            if (entry.name.equals(name)) {
                if (mustBeNew) {
                    throw new IllegalArgumentException("An item with the same key has already been added.");
                }
                entry.formula = formula;
                return;
            }
        }
        this.items.add(new Entry(name, formula));
    }
}
