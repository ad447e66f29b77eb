package app.layout;

import java.util.HashMap;

/**
 * Attribute values set on this store, over the values of a parent store reached through
 * parentRef. Reading a key that is not set here resolves through the parent.
 */
public class LayeredAttributeStore implements AttributeStore, Cloneable {
    public HashMap<Integer, Object> values = new HashMap<>();
    public StoreRef parentRef;

    @Override
    public Object get(int key) {
        return resolve(key);
    }

    @Override
    public void set(int key, Object value) {
        put(key, value);
    }

    @Override
    public void remove(int key) {
        this.values.remove(key);
    }

    @Override
    public Object fetch(int key) {
        return resolve(key);
    }

    public void put(int key, Object value) {
        this.values.put(key, value);
    }

    /**
     * The value set here, else the parent store's value, else null.
     */
    public Object resolve(int key) {
        if (this.values.containsKey(key)) {
            return this.values.get(key);
        }
        AttributeStore parent = this.parentRef == null ? null : this.parentRef.getStore();
        return parent == null ? null : parent.get(key);
    }

    /**
     * The copy has its own values map (the values themselves are shared) and a copy of the
     * parent reference.
     */
    public LayeredAttributeStore copy() {
        LayeredAttributeStore copy;
        try {
            copy = (LayeredAttributeStore) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.values = new HashMap<>(this.values);
        if (this.parentRef != null) {
            copy.parentRef = this.parentRef.copy();
        }
        return copy;
    }
}
