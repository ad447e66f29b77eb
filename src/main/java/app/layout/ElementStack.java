package app.layout;

import java.util.LinkedList;

/**
 * The elements parsed from a piece of a field expression, in order; the last one is the top.
 */
public class ElementStack
{
	public LinkedList<TextElement> elements = new LinkedList<TextElement>();

	public int count ()
	{
		return elements.size();
	}

	/**
	 * Removes the last element and returns it. An empty stack throws NoSuchElementException.
	 */
	public TextElement takeLast ()
	{
		return elements.removeLast();
	}
}
