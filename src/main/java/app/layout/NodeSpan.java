package app.layout;

/**
 * A span of a layout that holds boxes: extent is how far the span reaches, and the capacity is the
 * room it offers the boxes placed in it.
 */
public class NodeSpan
{
	public int extent;

	public int capacity;

	public int getCapacity()
	{
		return capacity;
	}
}
