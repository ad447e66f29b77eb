package app.text;

/**
 * Walks a tree of VisitableNode. A nested node is announced before its children are visited and
 * closed after them.
 */
public abstract class NodeVisitor {
    public abstract void enterNested(NestedVisitor node);

    public abstract void leaveNested();
}
