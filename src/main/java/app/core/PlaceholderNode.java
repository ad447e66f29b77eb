package app.core;

import app.text.NodeVisitor;
import app.text.ShapeGroup;

/**
 * A group that content is placed into later: kind says which (ParagraphLinker fills one with the
 * items filed under the same kind), and payload is what it stands for; null for nothing.
 */
public class PlaceholderNode extends ShapeGroup {
    public int kind;
    public Object payload;

    // The visitor says whether the placeholder's items are walked; if not, it is passed over.
    @Override
    public void accept(NodeVisitor visitor) {
        if (visitor.visitPlaceholder(this)) {
            super.accept(visitor);
        }
    }
}
