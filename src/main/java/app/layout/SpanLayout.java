package app.layout;

/**
 * A layout placed in a span of its parent layout. The span gives the layout its room: each kind
 * of layout reports from it its capacity, the part of the span still available, the most it may take,
 * how many units it holds and its own limit.
 */
public abstract class SpanLayout
{
	/** The span of the parent layout that holds this layout, or null while it is unplaced. */
	public NodeSpan parentLayout;

	public NodeSpan getParentLayout()
	{
		return parentLayout;
	}

	public abstract int getAvailable();

	public abstract int getCapacity();

	public abstract int getMaximum();

	public abstract int getCount();

	public abstract int getLimit();
}
