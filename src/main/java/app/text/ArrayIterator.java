package app.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an array in order. The array is not copied, so later changes to it show
 * through; entries can't be removed.
 */
public final class ArrayIterator implements Iterator<Object> {
    private final Object[] array;
    private int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public Object next() {
        if (this.index >= this.array.length) {
            throw new NoSuchElementException();
        }
        return this.array[this.index++];
    }
}
