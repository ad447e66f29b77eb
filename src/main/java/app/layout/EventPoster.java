/*
 * Wraps the name, value and flags in a NamedStyle and adds it to the queue.
 */
package app.layout;

public final class EventPoster
{
	public static void enqueue(String name, CssValue value, byte flags, EventQueue queue)
	{
		queue.add(new NamedStyle(name, value, flags));
	}

}
