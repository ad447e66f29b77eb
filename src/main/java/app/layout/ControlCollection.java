package app.layout;

import java.util.ArrayList;

/**
 * The controls read for a form, in the order of its sites.
 */
public class ControlCollection {
    public final ArrayList<Object> items;
    /** The control the collection belongs to; null when it stands alone. */
    public final Object owner;

    public ControlCollection(int capacity, Object owner) {
        this.items = new ArrayList<>(capacity);
        this.owner = owner;
    }
}
