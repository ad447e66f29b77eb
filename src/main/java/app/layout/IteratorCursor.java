package app.layout;

import app.text.DocumentRenderer;

public final class IteratorCursor extends DocumentRenderer {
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
		// Each call moves the cache to its first child, so repeated calls descend one level at a
		// time. Returns true while a node remains.
		if (!isSimple()) {
			cache = ((LayoutNode) cache).getFirstChild();
		}

		return !isSimple();
	}
}
