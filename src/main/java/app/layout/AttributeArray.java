package app.layout;

import java.util.HashMap;

/**
 * Attribute values set directly (overrides) over the values of a default source. Reading a key
 * that is not overridden falls back to the defaults.
 */
public class AttributeArray implements AttributeStore, Cloneable {
    public HashMap<Integer, Object> overrides = new HashMap<>();
    public AttributeSource defaults;
    /** The keys marked as set by PropertyAccessor.applyProperty. */
    public java.util.BitSet propertyFlags = new java.util.BitSet();

    @Override
    public Object get(int key) {
        if (this.overrides.containsKey(key)) {
            return this.overrides.get(key);
        }
        if (this.defaults == null || this.defaults.getValues() == null) {
            return null;
        }
        return this.defaults.getValues().get(key);
    }

    @Override
    public void set(int key, Object value) {
        this.overrides.put(key, value);
    }

    @Override
    public void remove(int key) {
        this.overrides.remove(key);
    }

    /** The override, else the default source's value. */
    @Override
    public Object fetch(int key) {
        return get(key);
    }

    /**
     * Looks at the overrides only.
     */
    public boolean contains(int key) {
        return this.overrides.containsKey(key);
    }

    /**
     * The number of overridden keys.
     */
    public int size() {
        return this.overrides.size();
    }

    /**
     * The copy has its own overrides map (the values themselves are shared) and a copy of the
     * default source's state.
     */
    public AttributeArray copy() {
        AttributeArray copy;
        try {
            copy = (AttributeArray) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.overrides = new HashMap<>(this.overrides);
        copy.propertyFlags = (java.util.BitSet) this.propertyFlags.clone();
        if (this.defaults != null) {
            copy.defaults = this.defaults.copyState();
        }
        return copy;
    }
}
