package app.layout;

import java.util.ArrayList;

/**
 * A node that stands at an index of the document, as a bookmark or a content control does; the
 * index is where the node's range starts. Range nodes nest: a node holds the nodes whose ranges
 * lie inside its own, and is chained to the node that follows it.
 */
public abstract class RangeNode
{
	/** The nodes nested in this one, in document order; null until one is added. */
	public ArrayList<RangeNode> children;

	public abstract int getIndex ();

	public abstract void setNext (RangeNode next);

	public abstract RangeNode getNext ();

	public abstract int getKind ();

	public abstract RangeNode copy ();

	/**
	 * A node with no nested nodes is a leaf.
	 */
	public boolean isLeaf ()
	{
		return children == null || children.isEmpty();
	}

	/**
	 * Gives target a copy of each nested node, in order.
	 */
	public final void copyChildrenTo (RangeNode target)
	{
		if (children == null)
			return;

		if (target.children == null)
			target.children = new ArrayList<>();

		for (RangeNode child : children)
			target.children.add(child.copy());
	}

	/** The index of node, or -1 for no node (PathNode's entry page ranges). */
	public static int getIndex (RangeNode node)
	{
		return node == null ? -1 : node.getIndex();
	}
}
