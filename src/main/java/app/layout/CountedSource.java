package app.layout;

/**
 * A buffer a parser collects its input in.
 */
public class CountedSource implements TableStreamSource {
    /** The values set on this buffer itself, under their property codes. */
    public final java.util.HashMap<Integer, Object> values = new java.util.HashMap<>();

    /** The value set on this buffer under key, or null when it holds none of its own. */
    public Object getOwnValue(int key) {
        return this.values.get(key);
    }

    /** The value set on this buffer under the property code, as a table row gives it to be written. */
    @Override
    public Object getValue(int key) {
        return getOwnValue(key);
    }

    /** Sets the value under key as given. */
    public void setRaw(int key, boolean value) {
        this.values.put(key, value);
    }

    /** Drops every value set on this buffer. */
    public void clear() {
        this.values.clear();
    }

    /** Sets the value under key as given. */
    public void set(int key, Object value) {
        this.values.put(key, value);
    }

    /**
     * Sets the left indent (key 1170): the value whose negation a list level takes as its number
     * position, as DocUtils' level builders pair them (360 and -360 for a hanging indent).
     */
    public void setLeftIndent(int value) {
        set(1170, value);
    }

    /** The tab stops set on this buffer (key 1140), or null when it holds none. */
    public TabStopList getTabStops() {
        return (TabStopList) getOwnValue(1140);
    }

    /**
     * A copy with its own values; tab stop lists, which can be changed in place, are copied too,
     * other values are shared.
     */
    public CountedSource deepClone() {
        CountedSource copy = new CountedSource();
        for (java.util.Map.Entry<Integer, Object> entry : this.values.entrySet()) {
            Object value = entry.getValue();
            copy.values.put(entry.getKey(), value instanceof TabStopList ? ((TabStopList) value).copy() : value);
        }
        return copy;
    }
}
