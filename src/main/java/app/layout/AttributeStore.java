package app.layout;

/**
 * Attribute values kept under integer keys.
 */
public interface AttributeStore extends PropertySource {
    Object get(int key);

    void set(int key, Object value);

    /** Removes the value set under key, so the key reads as unset again. */
    void remove(int key);

    /** The value that applies under key, taken from where the store inherits it if not set. */
    Object fetch(int key);
}
