package app.text;

import app.layout.BlockNode;
import app.layout.LayoutNode;

/**
 * Walks the boxes of a block. isReady moves cache to the next node and tells whether the walk may
 * go on; isSimple tells whether no box stands at cache. Each subclass supplies its own walk.
 */
public abstract class BoxIterator {
    public BlockNode source;
    public LayoutNode cache;
    private LayoutNode pending;
    private boolean moved;

    public BoxIterator(BlockNode source) {
        this.source = source;
    }

    public abstract boolean isSimple();

    public abstract boolean isReady();

    public abstract boolean isActive();

    /**
     * Moves once to the next box and keeps it until next takes it. The walk ends when isReady
     * fails or no box stands at cache.
     */
    public boolean hasNext() {
        if (!moved) {
            pending = isReady() && !isSimple() ? cache : null;
            moved = true;
        }
        return pending != null;
    }

    public LayoutNode next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        moved = false;
        return pending;
    }
}
