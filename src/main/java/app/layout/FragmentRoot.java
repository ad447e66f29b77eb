package app.layout;

import java.util.Iterator;

/**
 * Root element of a document fragment.
 */
public final class FragmentRoot extends ElementNode {

    public FragmentRoot() {
        super("#fragment-root", 0);
    }

    /**
     * Dispatches the visitor across all top-level child nodes.
     */
    @Override
    public final void accept(NodeVisitor visitor) {
        // The root itself is never passed to the visitor. Children are visited in list order.
        Iterator<ChildNode> iter = children.iterator();

        while (iter.hasNext()) {
            ChildNode child = iter.next();
            child.accept(visitor);
        }
    }
}
