package app.text;

import java.util.HashMap;

/**
 * A table of names mapped to int codes.
 */
public class HorizontalMetrics {
    private final HashMap<String, Integer> codes;

    public HorizontalMetrics(int capacity) {
        this.codes = new HashMap<>(capacity);
    }

    /** Adds name with its code; adding a name again replaces its code. */
    public void put(String name, int code) {
        this.codes.put(name, code);
    }
}
