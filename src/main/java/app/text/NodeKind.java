package app.text;

/**
 * The kind of an outline node, as the node keeps it.
 */
public class NodeKind {
}
