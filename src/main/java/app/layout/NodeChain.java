/*
 * A chain of Base nodes from head to tail, iterated with NodeChainIterator. It also offers a
 * static findNearest search that walks next or previous links to the last node it can accept.
 */
package app.layout;

import java.util.Iterator;

public final class NodeChain implements Iterable<Base> {
    public int startIndex;
    public int endIndex;
    public int length;
    public int depth;
    public Base head;
    public Base tail;

    public NodeChain(Base head, Base tail, int depth) {
        this.depth = depth;
        this.head = head;
        this.tail = tail;
    }

    public static boolean isSupported(int i) {
		return TypeCodes.isStandard(i) || i == 10754;
	}

    /**
     * Starts at node itself and follows next links (forward) or previous links. Nodes with code 0
     * are passed over. The walk stops at the first nonzero-code node that is unsupported, or that
     * is neither anchored nor in the start node's span index. Returns the last node accepted
     * before that point, or null if none was accepted.
     */
    public static Base findNearest(Base node, boolean forward) {
        int baseIndex = node.getSpan().props.index;
        Base nearest = null;
        while (node != null) {
            if (node.getCode() != 0) {
                boolean accepted = isSupported(node.getCode()) && (node.isAnchored() || node.getSpan().props.index == baseIndex);
                if (!accepted) {
                    break;
                }
                nearest = node;
            }
            node = (forward ? node.next : node.previous);
        }
        return nearest;
    }

    @Override
    public final Iterator<Base> iterator() {
        return new NodeChainIterator(this.head, this.tail);
    }

    public static final class NodeChainIterator implements Iterator {
        public Base start;
        public Base current;
        public Base end;

        /**
         * hasNext does the advancing and next() only returns current, so call hasNext exactly once
         * before each next(). The first call yields start whatever its code. Later calls skip
         * code-0 nodes and return false once current is end.
         */
        @Override
        public final boolean hasNext() {
            try {
                Base node = (Base) this.current;
                if (node == null) {
                    node = this.start;
                    this.current = node;
                    return true;
                }
                if (node == this.end) {
                    return false;
                }
                Base sibling = node.next;
                while (true) {
                    this.current = sibling;
                    node = (Base) this.current;
					if (node.getCode() != 0)
                    {
                        return true;
                    }
                    sibling = node.next;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public final Object next() {
            Base current = (Base) this.current;
            
            return current;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        public NodeChainIterator(Base start, Base end) {
            this.start = start;
            this.end = end;
        }
    }
}
