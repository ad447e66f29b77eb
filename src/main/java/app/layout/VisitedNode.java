package app.layout;

/**
 * A node handed to a NodeVisitor3.
 */
public class VisitedNode {
}
