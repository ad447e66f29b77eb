package app.layout;

/**
 * A value node that can make a fresh node of its own kind.
 */
public abstract class BaseNode extends ValueNode {
    /** A new, independent node of the same kind. */
    public abstract ValueNode create();
}
