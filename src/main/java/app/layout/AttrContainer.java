package app.layout;

/**
 * Something that holds formatting attributes under integer keys: the values set on it directly,
 * and the values it inherits where it sets none.
 */
public interface AttrContainer {
    /** The value set directly under key, or null. */
    Object getDirectAttr(int key);

    void setAttr(int key, Object value);

    void clearAttrs();

    /** The value that applies under key when none is set directly. */
    Object fetchInheritedAttr(int key);

    void removeAttr(int key);
}
