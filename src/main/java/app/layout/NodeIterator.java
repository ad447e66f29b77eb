package app.layout;

import java.util.Iterator;

/**
 The NodeIterator class iterates the nodes of an ElementScope in tree order.
 */
public class NodeIterator implements Iterator
{
	public NodeIterator(Change range)
	{
		this.range = (ElementScope) range;
		this.includeBoundary = false;
	}

	public NodeIterator(Change range, boolean includeBoundary)
	{
		this.range = (ElementScope) range;
		this.includeBoundary = includeBoundary;
	}

	/**
	 Advances to the next node in the range.
	 */
	@Override
	public boolean hasNext()
	{
		// Each call moves the cursor and next only reads it, so call hasNext exactly once per
		// element.
		return this.advance(true, true);
	}

	/**
	 Returns the current node without advancing.
	 */
	@Override
	public Object next()
	{
		return this.getCursorNode();
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	public void onDepth(int depth)
	{
	}

	/**
	 * Subclasses return true to leave a node, and all of its copied descendants, out of the
	 * result.
	 */
	public boolean isSkipped(Node2 node)
	{
		return false;
	}

	/**
	 Returns the current node referenced by the iterator.
	 */
	public final Node2 getCursorNode()
	{
		return this.cursor != null ? this.cursor.node : null;
	}

	/**
	 Advances to the next node in the range.
	 */
	public final boolean advance(boolean includeAncestors, boolean skipDescendants)
	{
		// Detached or empty ranges yield nothing, even on the first call.
		if (this.range.isDetached() || this.range.isEmpty())
			return false;

		if (this.cursor == null)
		{
			// The first call starts at a copy of the range start, so moving the cursor never
			// changes the range.
			this.cursor = this.range.start.copy();

			// The start node is returned at once when the range includes it and it is either in
			// range or boundaries are allowed.
			if ((this.range.includesStart() && (this.includeBoundary || this.isCurrentInRange())))
				return true;
		}

		if (this.isAtEnd(true))
			return false;

		Node2 current;

		do
		{
			current = this.getCursorNode();

			for (;;)
			{
				if (!cursor.moveNext(null, true, includeAncestors, true, !skipDescendants, true, this))
					return false;
				if (this.isAtEnd(skipDescendants))
					return false;
				// When skipping descendants, the cursor keeps moving past end positions and past
				// the node it started on. This way each node is returned once.
				if (!skipDescendants || (cursor.isAfterNode() == false && this.getCursorNode() != current))
					break;
			}
		}
		while (!includeBoundary && !isCurrentInRange());

		return true;
	}

	/**
	 Indicates whether the cursor has reached the end of the range.
	 */
	public final boolean isAtEnd(boolean includeAncestors)
	{
		// The cursor can only be at the end while it is on the range's end node.
		if (this.range.end.isSameNode(this.cursor) == false)
			return false;
		// A range that does not include its end stops on reaching the end node, unless that node
		// is also the start.
		if (!this.range.start.isSameNode(this.cursor) && !this.range.includesEnd())
			return true;
		if (this.cursor.isAfterNode() && includeAncestors)
			return true;
		return !includeAncestors && this.cursor.precedes(this.range.end);
	}

	/**
	 Indicates whether node is in the range.
	 */
	public final boolean isInRange(Node2 node)
	{
		// A range without a container accepts every node.
		if (! this.range.hasContainer())
			return true;

		if (node == this.range.container)
			return true;

		// walk up until the next step reaches the container
		while (true)
		{
			// After this loop, node is the container's direct child on the path from the original
			// node.
			Node2 parent = node.getParentNode();

			if (parent == null)
				return false;

			if (parent == this.range.container)
				break;

			node = parent;
		}

		// A direct child of kind 4 is accepted unless it is a wrapper type, without the index
		// check below.
		if (node.getNodeType() == 4)
		{
			return !NodeUtils.isWrapperType(node.getNodeType());
		}

		if (node.getNodeType() != 5)
			node = node.findAncestorOfKind(7);

		if (node == null)
			return false;

		while (node.getParent().getNodeType() == 5)
			node = node.getParent();

		int bounds;

		// A wrapper node is replaced by its next sibling and the upper bound drops by one. For
		// example, with firstIndex 2 and lastIndex 5, the index must lie between 2 and 4.
		if (NodeUtils.isWrapperType(node.getNodeType()))
		{
			bounds = 1;
			node = node.next;

			if (node == null)
				return false;
		}
		else
		{
			bounds = 0;
		}

		int end = this.range.lastIndex - bounds;
		int index = node.getParent().indexOf(node);

		// Both ends of the window are inclusive.
		return index >= this.range.firstIndex && index <= end;
	}

	/**
	 Returns the node, or a copy of it, if it lies in the range.
	 */
	public final Node2 nextMatch(Node2 match, CopyListener shallow, Options settings, boolean trimPrefix, boolean trimSuffix)
	{
		Node2 result = this.visit(match, settings, trimPrefix, trimSuffix, true);
		if (result == null)
			return null;

		// trim a text node to the range
		if (match.getNodeType() == 21)
		{
			ElementScope range = this.range;

			ScopeEdge start = range.start;
			ScopeEdge end = range.end;

			// Text is cut only at the start offset and end offset that lie on this same node. For
			// "hello world" starting at offset 6 with the end on another node, offset is 6 and
			// length 11 - 6 = 5, which gives "world".
			int offset = start.isSameNode(this.cursor) ? start.offset : 0;
			int length = (range.end.isSameNode(this.cursor) && !end.isAfterNode() ? end.offset : ((Item)result).text.length()) - offset;

			// The copy is made only when the range actually shortens the text.
			if (length < ((Item)result).text.length())
				result = ((Item)result).copyRange(offset, length, !trimPrefix);
		}

		return shallow != null ? shallow.onCopy(match, result, trimSuffix, settings) : result;
	}

	public final Node2 visit(Node2 match, Options settings, boolean copy, boolean deep, boolean checkRange)
	{
		if (checkRange && !isInRange(match))
			return null;

		if (this.isSkipped(match))
			return null;

		// Without copy, the node itself is returned after the range and skip checks.
		if (!copy)
			return match;

		Node2 clone = match.copyWith(false, settings);

		// clone descendants
		if (deep && match.getFirstChild() != null)
		{
			CompositeNode parent = (CompositeNode)match;
			CompositeNode copyTo = (CompositeNode)clone;
			ElementScope range = this.range;
			// Children are checked against the range only directly below the container or a
			// wrapped child of it; deeper descendants are copied whole.
			boolean clear = range.hasContainer() && (match == range.container || NodeUtils.isWrapped(match) && !NodeUtils.isWrapperType(match.getNodeType()) && match.parentNode.parentNode == range.container);
			for (Node2 m = parent.firstChild; m != null; m = m.next)
			{
				Node2 copyChild = this.visit(m, settings, true, true, clear);
				if (copyChild != null)
					copyTo.appendChild(copyChild);
			}
		}

		return clone;
	}

	/**
	 Returns the parent of a node of type 3, else the node itself.
	 */
	public static Node2 unwrapShallow(Node2 node)
	{
		if (node == null)
			return null;

		return node.getNodeType() == 3 ? node.getParent() : node;
	}

	public static Node2 unwrapDeep(Node2 node)
	{
		if (node == null)
			return null;

		try
		{
			switch (node.getNodeType())
			{
				case 3:
				{
					return ((CompositeNode)node).firstChild;
				}
				case 4:
				{
					// The parent must be a ReferenceNode; a cast failure or any other exception is
					// rethrown wrapped.
					CompositeNode frag1 = ((ReferenceNode)node.getParent()).getTarget();

					return frag1 != null ? frag1.firstChild : null;
				}
				default:
					return node;
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 Returns true if current node is contained in this.range.
	 */
	public final boolean isCurrentInRange()
	{
		return isInRange(getCursorNode());
	}

	public ElementScope range;
	public boolean includeBoundary;
	public ScopeEdge cursor;
}
