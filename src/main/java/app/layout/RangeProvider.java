package app.layout;

/**
 * Exposes a node range, its owner, and a way to transform a range.
 */
public interface RangeProvider
{
	public default Node2 getRange() { return null; }
	public default NodeOwner getOwner() { return null; }
	public default Node2 transform(Node2 range) { return null; }

	/** Where the range starts and ends in its document (ConstraintRef, which has no node range). */
	default NodePosition getStart() {
		return null;
	}

	default NodePosition getEnd() {
		return null;
	}
}
