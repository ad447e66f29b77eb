package app.text;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The table that object entries belong to: objects under keys, kept in the order first put.
 */
public class ObjectTable {
    private final HashMap<Object, Object> objects = new HashMap<>();
    private final ArrayList<Object> keys = new ArrayList<>();

    public ObjectTable() {
    }

    public ObjectTable(int capacity) {
        this.keys.ensureCapacity(capacity);
    }

    /** The object under key, or null. */
    public Object get(Object key) {
        return this.objects.get(key);
    }

    /** Puts value under key; a key already present keeps its place in the order. */
    public void put(Object key, Object value) {
        if (!this.objects.containsKey(key)) {
            this.keys.add(key);
        }
        this.objects.put(key, value);
    }

    public int size() {
        return this.keys.size();
    }

    /** The object put index-th under a new key. */
    public Object valueAt(int index) {
        return this.objects.get(this.keys.get(index));
    }
}
