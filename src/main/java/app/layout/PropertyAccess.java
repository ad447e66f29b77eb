package app.layout;

/**
 * Access to the attributes of the current table row, by key: set here, held directly, or found
 * through inheritance (fetch).
 */
public interface PropertyAccess {
    Object getRowAttr(int key);

    Object getDirectRowAttr(int key);

    Object fetchRowAttr(int key);

    void setRowAttr(int key, Object value);

    void resetRowFormat();
}
