package app.layout;

/**
 * A span of a layout that holds boxes: extent is how far the span reaches, and the capacity is the
 * room it offers the boxes placed in it. In a line layout a span holds a run of items (element
 * type 32); context is the value it belongs to, indent and padding its indent and padding.
 */
public class NodeSpan extends LayoutContainer
{
	public int extent;

	/** The first and last node of the span's run. */
	public LayoutNode start;

	public LayoutNode end;

	/** The span's first run; null when it holds none. */
	public Base getFirstRun()
	{
		for (LayoutNode node = firstChild; node != null; node = node.nextSibling)
		{
			if (node instanceof Base)
				return (Base) node;
		}
		return null;
	}

	public int capacity;

	public int indent;

	public int padding;

	/** The style of the span's items. */
	public StyleFlags props;

	public int contentWidth;

	public int trailingSpace;

	/** The end the span's boxes may reach (WidthBudget reserves gaps against it). */
	public int offset;

	/** The line layout the span belongs to (its context). */
	public LineLayout getContent()
	{
		return (LineLayout) context;
	}

	public int getCapacity()
	{
		return capacity;
	}

	public int getPadding()
	{
		return padding;
	}

	@Override
	public int getElementType()
	{
		return 32;
	}

	/** Takes the item out of the span; with autoRemove an emptied span leaves the tree. */
	public void removeItem(Base item, boolean autoRemove)
	{
		removeChild(item, autoRemove);
	}

	/**
	 * The first item of the span (fromStart) or its last; with skipEmpty an empty span passes the
	 * question on to the span after it.
	 */
	public Base findItem(boolean fromStart, boolean skipEmpty)
	{
		Base item = (Base) (fromStart ? firstChild : lastChild);
		if (item == null && skipEmpty && nextSibling instanceof NodeSpan)
			return ((NodeSpan) nextSibling).findItem(fromStart, true);
		return item;
	}

	/** Leaves the tree, and the chain of the value it belongs to. */
	@Override
	void detachFromTree()
	{
		if (context != null)
			context.removeChild(this);
		super.detachFromTree();
	}

	@Override
	int getTrailingSpace()
	{
		return trailingSpace;
	}

	@Override
	void setTrailingSpace(int value)
	{
		trailingSpace = value;
	}

	@Override
	void setContentWidth(int value)
	{
		contentWidth = value;
	}

	/** The node the span was laid out for: the first of its run (a note's number, for NoteNumberNode's spans). */
	public LayoutNode getOwner()
	{
		return start;
	}

	/** The last node of the span's run. */
	public LayoutNode getLastNode()
	{
		return end;
	}

	@Override
	int getContentWidth()
	{
		return contentWidth;
	}

	@Override
	public LayoutNode getNextChild()
	{
		return nextSibling instanceof NodeSpan && nextSibling.getParent() == getParent() ? nextSibling : null;
	}

	@Override
	public LayoutNode getPreviousChild()
	{
		return previousSibling instanceof NodeSpan && previousSibling.getParent() == getParent() ? previousSibling : null;
	}

	/** Whether the span holds a run of several nodes merged into it. */
	public boolean isMerged()
	{
		return start != null && start != end;
	}

	/** The block a walk enters for the span: the span itself. */
	public LayoutContainer getBlockRef()
	{
		return this;
	}

	/** The span's last item; null when it holds none. */
	public Base getTail()
	{
		return findItem(false, false);
	}
}
