package app.layout;

import java.util.HashMap;
import java.util.Objects;

/**
 * Option values by numeric code.
 */
public class OptionSettings {
    public final HashMap<Integer, Object> values = new HashMap<>();

    /** Stores value under code; true when this changed the stored value. */
    public boolean setValue(int code, Object value) {
        boolean had = this.values.containsKey(code);
        Object old = this.values.put(code, value);
        return !had || !Objects.equals(old, value);
    }

    public Object getValue(int code) {
        return this.values.get(code);
    }
}
