package app.text;

import app.core.LayerNode;
import app.core.PlaceholderNode;

/**
 * Walks a tree of VisitableNode. A nested node is announced before its children are visited and
 * closed after them.
 * <p>
 * It also walks a tree of drawn shapes (ShapeGroup.accept, as RegionScanner takes it): each group
 * as it is entered and left, and the drawn items and search nodes inside it. A visitor overrides
 * the calls of the walk it takes; the others do nothing.
 */
public abstract class NodeVisitor {
    /** The kind of walk, as the shape visitors give it (RegionScanner's 0). */
    public int kind;

    public NodeVisitor() {
    }

    public NodeVisitor(int kind) {
        this.kind = kind;
    }

    public void enterNested(NestedVisitor node) {
    }

    public void leaveNested() {
    }

    public void enterGroup(ShapeGroup group) {
    }

    public void exitGroup(ShapeGroup group) {
    }

    public void visitDrawItem(DrawItem item) {
    }

    // Whether the placeholder's items are walked.
    public boolean visitPlaceholder(PlaceholderNode placeholder) {
        return true;
    }

    // Leaves a layer as any other group.
    public void visitLayer(LayerNode layer) {
        exitGroup(layer);
    }

    public void visitSearchNode(SearchNode node) {
    }
}
