/*
 * Base callback for visiting a VisitedNode; subclasses define visit.
 */
package app.layout;

public abstract class NodeVisitor3 {
    public abstract void visit(VisitedNode sv);
}
