package app.layout;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The variables a document stores: names and their text values at the same positions.
 */
public class DocVariables {
    public final ArrayList<String> keys;
    public final ArrayList<String> values;

    /** Variables holding copies of the lists given. */
    public DocVariables(ArrayList<String> keys, ArrayList<String> values) {
        this.keys = new ArrayList<>(keys);
        this.values = new ArrayList<>(values);
    }

    /** The value of the name; null when no variable has it. */
    public String get(String name) {
        int index = this.keys.indexOf(name);
        return index < 0 ? null : this.values.get(index);
    }

    /** The variables as name and value pairs, in order. */
    public Iterator<Map.Entry<String, String>> iterator() {
        ArrayList<Map.Entry<String, String>> entries = new ArrayList<>();
        for (int i = 0; i < this.keys.size(); i++) {
            entries.add(new AbstractMap.SimpleEntry<>(this.keys.get(i), this.values.get(i)));
        }
        return entries.iterator();
    }
}
