/*
 * A RangeNode whose getIndex returns the index given at construction.
 */
package app.layout;

public abstract class OrderedElement extends RangeNode
{
	public int index;
	
	public OrderedElement (int index)
	{
		super();
		this.index = index;
	}
	
	@Override
	public int getIndex ()
	{
		return index;
	}
}
