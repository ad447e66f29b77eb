package app.text;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Names given to the objects of one kind that an export refers to, such as fonts or clip paths.
 * Each object gets a name from the owner the first time it is asked for and keeps it.
 */
public final class NameMap<T> implements Iterable<Map.Entry<String, T>> {
    public final SvgContext owner;
    public final int kind;
    // The objects by name.
    public final SortedList<T> entries = new SortedList<>(true);
    private final HashMap<T, String> names = new HashMap<>();

    public NameMap(SvgContext owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public String nameFor(T value) {
        String name = this.names.get(value);
        if (name == null) {
            name = this.owner.glyphName(this.kind);
            this.names.put(value, name);
            this.entries.add(name, value);
        }
        return name;
    }

    @Override
    public Iterator<Map.Entry<String, T>> iterator() {
        return this.entries.iterator();
    }
}
