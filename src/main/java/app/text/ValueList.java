package app.text;

import java.util.ArrayList;

/**
 * A list of values, made with room for a given number of them.
 */
public class ValueList extends ArrayList<Object> {
    public ValueList(int capacity) {
        super(capacity);
    }
}
