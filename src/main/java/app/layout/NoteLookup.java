package app.layout;

/**
 * Finds the notes' numbers in the layout tree (NoteNumberNode counts them with it).
 */
public final class NoteLookup
{
	/**
	 * The first note number of the kind (Footnote.getNoteKind) at or after from in document order,
	 * from itself only when inclusive; the walk stays inside within, or the whole tree when it is null.
	 */
	public static NoteNumberNode findNext(LayoutNode from, boolean inclusive, int noteKind, LayoutContainer within)
	{
		for (LayoutNode node = inclusive ? from : following(from, within); node != null; node = following(node, within))
		{
			if (node instanceof NoteNumberNode && ((NoteNumberNode) node).docProps.getNoteKind() == noteKind)
				return (NoteNumberNode) node;
		}
		return null;
	}

	/** The node after node in document order: its first child, else the next sibling of it or of its nearest ancestor that has one. */
	private static LayoutNode following(LayoutNode node, LayoutContainer within)
	{
		if (node instanceof LayoutContainer && ((LayoutContainer) node).firstChild != null)
			return ((LayoutContainer) node).firstChild;
		while (node != null && node != within && node.nextSibling == null)
			node = node.getParent();
		return node == null || node == within ? null : node.nextSibling;
	}
}
