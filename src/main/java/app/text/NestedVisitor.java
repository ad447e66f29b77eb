/*
 * Wraps the default traversal of a node between the visitor's enterNested and leaveNested calls.
 */
package app.text;

public final class NestedVisitor extends VisitableNode {

    @Override
    final public void accept(NodeVisitor visitor) {
        visitor.enterNested(this);
        super.accept(visitor);
        visitor.leaveNested();
    }
}
