package app.text;

/**
 * Values kept under int keys, sorted by key; put stores a value, replacing one already there.
 */
public class Registry<T> extends SortedIntMap<T> {
    public Registry() {
        super();
    }

    public Registry(int capacity) {
        super(capacity);
    }

    public void put(int key, T value) {
        set(key, value);
    }
}
