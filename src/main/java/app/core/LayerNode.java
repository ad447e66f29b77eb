package app.core;

import app.text.NodeVisitor;
import app.text.ShapeGroup;

/** A group drawn as a layer of its own; a walk leaves it through NodeVisitor.visitLayer. */
public class LayerNode extends ShapeGroup {
    @Override
    protected void leave(NodeVisitor visitor) {
        visitor.visitLayer(this);
    }
}
