package app.layout;

/**
 * A shape whose attributes are read and written by key: the value set on the shape itself, the
 * value it inherits, and the one that applies.
 */
public interface ShapeAttributes {
    void set(int key, Object value);

    /** The value set on the shape itself for key, or null. */
    Object getDirect(int key);

    /** The value the shape inherits for key, leaving out what is set on the shape itself. */
    Object getInherited(int key);

    /** The value that applies for key: the one set on the shape, else the inherited one. */
    default Object fetch(int key) {
        Object value = getDirect(key);
        return value != null ? value : getInherited(key);
    }
}
