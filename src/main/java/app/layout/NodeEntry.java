package app.layout;

/**
 * An entry kept under its index in a NodeRegistry.
 */
public class NodeEntry {
    public int key;

    /** The entry stored under the key: the entry itself. */
    public NodeEntry getValue() {
        return this;
    }
}
