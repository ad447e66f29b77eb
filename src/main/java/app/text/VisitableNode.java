package app.text;

import java.util.ArrayList;

/**
 * A node that a NodeVisitor walks. Accepting a visitor passes it on to the child nodes in order.
 */
public abstract class VisitableNode {
    public final ArrayList<VisitableNode> children = new ArrayList<>();

    public void accept(NodeVisitor visitor) {
        for (VisitableNode child : this.children) {
            child.accept(visitor);
        }
    }
}
