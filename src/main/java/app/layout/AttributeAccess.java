package app.layout;

/**
 * Read and write access to the formatting attributes of an object under integer keys.
 */
public interface AttributeAccess {
    void setAttribute(int key, Object value);

    /** The value set on the object itself, or null. */
    Object getDirectAttribute(int key);

    /** The value that applies, inherited where the object sets none. */
    Object getAttribute(int key);

    /** The value that applies, taken from where the object inherits it if not set. */
    Object fetchAttribute(int key);
}
