package app.layout;

/** The shapes directly under a drawing shape, in order, as NodeIterator2 walks them. */
public class ShapeList implements RangeProvider {
    public final DrawingShape owner;
    /** The child the last transform moved to; null at the end. */
    public Node2 range;

    public ShapeList(DrawingShape owner) {
        this.owner = owner;
    }

    public int getCount() {
        int count = 0;
        for (Node2 child = this.owner.getFirstChild(); child != null; child = child.next) {
            count++;
        }
        return count;
    }

    public ShapeNode get(int index) {
        Node2 child = this.owner.getFirstChild();
        for (int i = 0; i < index; i++) {
            child = child.next;
        }
        return (ShapeNode) child;
    }

    @Override
    public Node2 getRange() {
        return this.range;
    }

    @Override
    public NodeOwner getOwner() {
        return this.owner;
    }

    @Override
    public Node2 transform(Node2 node) {
        this.range = node == this.owner ? node.getFirstChild() : node.next;
        return node;
    }
}
