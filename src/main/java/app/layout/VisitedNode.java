package app.layout;

/**
 * A node handed to a NodeVisitor3: where the visit writes its output, and the context it reads
 * values from.
 */
public class VisitedNode {
    public Object output;
    public Object context;
}
