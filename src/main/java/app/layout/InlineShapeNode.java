/*
 * Runs the same processShape call on the held shape writer, within the node's scope, both before
 * and after layout.
 */
package app.layout;

public final class InlineShapeNode extends RangeProcessor
{

	@Override
	public final void prepareLayout()
	{
		processShape(getScope(), shape, null, false, true);
	}

	@Override
	public final void finishLayout()
	{
		processShape(getScope(), shape, null, false, true);
	}

	public InlineShapeNode(ElementScope amount, NodeTextWriter bound)
	{
		super(amount);
		shape = bound;
	}

	public NodeTextWriter shape;

}
