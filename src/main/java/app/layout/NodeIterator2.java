/*
 * Walks a document's nodes by asking the RangeProvider to step from the current node. For each
 * step, transform gives the node to resume from if the candidate is later removed, and getRange
 * gives the next node to return. The walk begins at the provider's owner, which next never
 * returns. hasNext computes the candidate and next commits it, so repeated hasNext calls recompute
 * from the same current node.
 */
package app.layout;

import java.util.Iterator;

public final class NodeIterator2<T extends Node2> implements Iterator {

    public RangeProvider document;
    public T nextAfter;
    public T current;
    public T candidate;

    public NodeIterator2(RangeProvider document) {
        this.document = document;
        this.current = (T) document.getOwner();
    }

    @Override
    public final boolean hasNext() {
        if (current == null) {
            return false;
        }
        candidate = current;

        // A removed current node continues from the node that followed it.
        candidate = (current != document.getOwner() && current.getParentNode() == null) ? nextAfter : candidate;
        // A detached candidate that is not the owner means the tree changed beyond what nextAfter
        // can recover.
        if (candidate != document.getOwner() && candidate.getParentNode() == null) {
            throw new IllegalStateException("Document structure was changed.");
        }

        try {
            nextAfter = (T) document.transform(candidate);
            candidate = (T) document.getRange();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return candidate != null;
    }

    @Override
    public final Object next() {
        hasNext();
        current = candidate;
        if (current == document.getOwner() || current == null) {
            throw new IllegalStateException("Invalid position of the enumerator.");
        }
        return current;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
