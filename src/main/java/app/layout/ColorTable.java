package app.layout;

import app.text.ColorValue;
import java.util.Map;

/**
 * Fills colour tables that are keyed by small numbers.
 */
public final class ColorTable {
    private ColorTable() {
    }

    /**
     * Puts the colour argb under key and returns next, so calls can be nested to fill the keys in
     * turn.
     */
    public static int add(int argb, Map<Integer, ColorValue> map, int key, int next) {
        map.put(key, new ColorValue(argb));
        return next;
    }
}
