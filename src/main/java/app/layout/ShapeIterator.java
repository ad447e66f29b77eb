package app.layout;

import java.util.Iterator;

/**
 * Goes through the shapes of a shape list in their order (TextProps renders a shape's children
 * with it).
 */
public class ShapeIterator<T> implements Iterator<T> {
    public final ShapeList shapes;
    public int index;

    public ShapeIterator(ShapeList shapes) {
        this.shapes = shapes;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.shapes.getCount();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T next() {
        return (T) this.shapes.get(this.index++);
    }
}
