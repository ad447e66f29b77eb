/*
 * Keeps a document's tracked changes in the order they are added, and lets callers read them by
 * position or walk them with Enumerator. Enumerator reads the count anew on every hasNext, so a
 * change added during a walk is still reached.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The tracked changes of a document in document order.
 */
public class RevisionCollection {
    private final ArrayList<Revision> items = new ArrayList<>();

    public void add(Revision revision) {
        this.items.add(revision);
    }

    public int getCount() {
        return this.items.size();
    }

    public Revision get(int index) {
        return this.items.get(index);
    }

    /** Walks the changes of a collection in order. */
    public static class Enumerator implements Iterator<Object> {
        private final RevisionCollection revisions;
        private int index;

        public Enumerator(RevisionCollection revisions) {
            this.revisions = revisions;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.revisions.getCount();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Returns the change at the current position and then moves past it; the hasNext check
            // makes a call after the last change throw instead of reading past the list.
            return this.revisions.get(this.index++);
        }
    }
}
