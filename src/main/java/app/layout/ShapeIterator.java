package app.layout;

import java.util.Iterator;

/**
 * Goes through the shapes of a shape list in their order (TextProps renders a shape's children
 * with it), stepping along the children's sibling links.
 */
public class ShapeIterator<T> implements Iterator<T> {
    public Node2 cursor;

    public ShapeIterator(ShapeList shapes) {
        this.cursor = shapes.owner.getFirstChild();
    }

    @Override
    public boolean hasNext() {
        return this.cursor != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T next() {
        Node2 child = this.cursor;
        this.cursor = child.next;
        return (T) (ShapeNode) child;
    }
}
