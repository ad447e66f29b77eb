package app.text;

/**
 * Takes a tree of drawn shapes: each group as it is entered and left, and the drawn items,
 * pictures and text runs inside it. ShapeGroup.accept walks a tree through a visitor.
 */
public abstract class ShapeVisitor {
    public final int kind;

    public ShapeVisitor(int kind) {
        this.kind = kind;
    }

    /** A group is entered; its items follow. */
    public abstract void pushElement(ShapeGroup element);

    /** A group is left, after all its items. */
    public abstract void popElement(ShapeGroup element);

    /** A drawn item: an outline with its fill and stroke. */
    public abstract void visitRun(DrawItem run);

    /** A picture. */
    public abstract void visitText(PictureShape picture);

    /** A run of text; a visitor that does not take text passes it over. */
    public void visitText(TextRun run) {
    }

    /** A page starts and ends; a visitor that does not take pages passes them over. */
    public void onPageStart(PageNode page) {
    }

    public void onPageEnd(PageNode page) {
    }

    /** A link target; a visitor that does not take links passes it over. */
    public void onLink(Anchor anchor) {
    }

    /** The nodes being visited, the innermost last, as the one walking the tree keeps them. */
    public ObjectStack<Object> nodes;

    public void setStack(ObjectStack<Object> nodes) {
        this.nodes = nodes;
    }

    /** The innermost node being visited, or null when there is none. */
    public Object getCurrentNode() {
        return this.nodes == null || this.nodes.size() == 0 ? null : this.nodes.peek();
    }
}
