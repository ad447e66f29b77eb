package app.layout;

import java.util.HashMap;

/**
 * A set of properties keyed by property code. A nil bag stands for a property removed on
 * purpose, written as val="nil".
 */
public class CellPropertyBag {
    public final HashMap<Integer, Object> values = new HashMap<Integer, Object>();
    public boolean isNil;

    /** True when the bag holds no property and is not nil. */
    public boolean isEmpty() {
        return !this.isNil && this.values.isEmpty();
    }
}
