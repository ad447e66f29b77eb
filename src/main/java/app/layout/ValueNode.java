package app.layout;

/**
 * A node that holds a value in a tree of values.
 */
public class ValueNode {
}
