package app.layout;

import java.util.HashMap;

/**
 * Property values by id. An id without a value of its own is looked up in the properties that
 * parentRef points at.
 */
public class PropertyContainer implements PropertySource, Cloneable {
    public HashMap<Integer, Object> values = new HashMap<>();
    public PropertyRef parentRef;
    public final Defaults defaults = new Defaults();

    public final void set(int id, Object value) {
        this.values.put(id, value);
    }

    /** The number of values set on this container itself. */
    public final int size() {
        return this.values.size();
    }

    @Override
    public final Object get(int id) {
        if (this.values.containsKey(id)) {
            return this.values.get(id);
        }
        return this.defaults.find(id);
    }

    /**
     * Copies the values and the parent reference, so the copy shares neither with this container.
     */
    public final PropertyContainer copy() {
        PropertyContainer copy = new PropertyContainer();
        copy.values = new HashMap<>(this.values);
        copy.parentRef = this.parentRef == null ? null : this.parentRef.copyRef();
        return copy;
    }

    /**
     * The inherited values: those of the parent properties, or null when there are none.
     */
    public final class Defaults {
        public Object find(int id) {
            PropertySource parent = parentRef == null ? null : parentRef.getProperties();
            return parent == null ? null : parent.get(id);
        }
    }

    public final boolean has(int id) {
        return values.containsKey(id);
    }
}
