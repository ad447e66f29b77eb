package app.layout;

/**
 * Access to the attributes of the current table cell, by key: held directly, found through
 * inheritance (fetch), set or cleared.
 */
public interface ContainerAccess {
    Object getDirectCellAttr(int key);

    Object fetchCellAttr(int key);

    void setProp(int key, Object value);

    void clearCellAttrs();
}
