package app.layout;

/**
 * Attribute values kept under integer keys.
 */
public interface AttributeStore {
    Object get(int key);

    void set(int key, Object value);
}
