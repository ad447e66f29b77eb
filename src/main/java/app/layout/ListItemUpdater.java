/*
 * Applies a list entry's body attributes onto the cached attribute set. setStyle uses its argument
 * as an index into the numberer's entries and skips empty slots.
 */
package app.layout;

import app.text.DocumentRenderer;

public final class ListItemUpdater extends DocumentRenderer {
	@Override
	public final void setStyle(int startCp) {
		DocumentNumberer context = (DocumentNumberer) source;
		StyleHolder2 listInfoStyle = context.entries[startCp];
		if (listInfoStyle != null && listInfoStyle.hasBodyAttrs()) {
			AttributeSet2 style = listInfoStyle.getBodyAttrs();
			style.applyAllTo((AttributeSet2) cache, null);
		}
	}

	public ListItemUpdater() {
		super(4);
	}
}
