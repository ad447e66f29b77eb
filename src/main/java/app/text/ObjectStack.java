/*
 * Holds entries in an ArrayList whose last index is the top, so push appends and pop removes from
 * the end without shifting anything.
 */
package app.text;

import java.util.ArrayList;
import java.util.EmptyStackException;

/**
 * A last-in first-out stack that may hold null entries.
 */
public class ObjectStack<T> {
    public ArrayList<T> items = new ArrayList<>();

    public void push(T item) {
        this.items.add(item);
    }

    public T pop() {
        if (this.items.isEmpty()) {
            // An empty stack throws instead of returning null, because null can be a real entry.
            throw new EmptyStackException();
        }
        return this.items.remove(this.items.size() - 1);
    }

    public T peek() {
        if (this.items.isEmpty()) {
            throw new EmptyStackException();
        }
        return this.items.get(this.items.size() - 1);
    }

    public int size() {
        return this.items.size();
    }
}
