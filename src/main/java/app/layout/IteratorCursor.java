package app.layout;

import app.text.BoxIterator;

public final class IteratorCursor extends BoxIterator {
	public IteratorCursor(BlockNode cursor) {
		super(cursor);
		// A null layout leaves the cursor simple.
		cache = (BoxLayoutNode) cursor.layout;
	}

	@Override
	public final boolean isSimple() {
		return (LayoutNode) cache == null;
	}

	@Override
	public final boolean isActive() {
		return isSimple() || !((BoxLayoutNode) (LayoutNode) cache).isHidden();
	}

	@Override
	public final boolean isReady() {
		// Each call moves the cache to the node before it in its parent's chain. Returns true while
		// a node remains.
		if (!isSimple()) {
			cache = ((LayoutNode) cache).getPreviousChild();
		}

		return !isSimple();
	}
}
