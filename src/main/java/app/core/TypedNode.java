package app.core;

import java.util.HashMap;

/**
 * A node of a fixed node type, with a local name, a value and its own property map.
 */
public abstract class TypedNode {
    /** The node type given at construction. */
    public final int nodeType;

    /** The node's properties, or null while it has none. */
    public HashMap<String, Object> properties;

    public TypedNode(int nodeType) {
        this.nodeType = nodeType;
    }

    /** A fresh copy of properties, so that a cloned node does not share them; null when there are none. */
    public HashMap<String, Object> copyProperties() {
        return this.properties != null ? new HashMap<>(this.properties) : null;
    }

    public abstract String getLocalName();

    public abstract String getValue();

    public abstract void setValue(String value);

    public abstract boolean isSelected();
}
