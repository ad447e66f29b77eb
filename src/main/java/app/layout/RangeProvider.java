package app.layout;

/**
 * Exposes a node range, its owner, and a way to transform a range.
 */
public interface RangeProvider
{
	public Node2 getRange();
	public NodeOwner getOwner();
	public Node2 transform(Node2 range);
}
