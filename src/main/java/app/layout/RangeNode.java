package app.layout;

/**
 * A node that stands at an index of the document, as a bookmark or a content control does; the
 * index is where the node's range starts.
 */
public abstract class RangeNode
{
	public abstract int getIndex ();
}
