package app.layout;

/**
 * A buffer a parser collects its input in.
 */
public class CountedSource {
    /** The values set on this buffer itself, under their property codes. */
    public final java.util.HashMap<Integer, Object> values = new java.util.HashMap<>();

    /** The value set on this buffer under key, or null when it holds none of its own. */
    public Object getOwnValue(int key) {
        return this.values.get(key);
    }

    /** Sets the value under key as given. */
    public void setRaw(int key, boolean value) {
        this.values.put(key, value);
    }

    /** Drops every value set on this buffer. */
    public void clear() {
        this.values.clear();
    }
}
