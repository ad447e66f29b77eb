/*
 * List of seven TextRecord2 entries (0 to 6) plus a separate stack of records. pushAt pushes one
 * of the list entries, and the top-based accessors read whichever record was pushed most recently.
 */
package app.layout;

import app.text.ObjectStack;
import java.util.ArrayList;
import java.util.Iterator;

public final class StateStack extends ArrayList<TextRecord2>
{
	public TextCursor cursor;

	public DocumentTables selection;

	public ObjectStack<TextRecord2> stack;

	public DrawingDocument metrics;

	public FontRun history;

	public final void pushAt(int i)
	{
		this.stack.push(get(i));
	}

	public final int topLength()
	{
		return top().flags;
	}

	public final int totalLength()
	{
		int l = 0;
		Iterator<TextRecord2> it = iterator();

		// Sums the text lengths of all seven list entries, not of the stack.
		while (it.hasNext())
			l += it.next().text.length();

		return l;
	}

	public final void emitTo(TextRun buffer)
	{
		top().buffer.set(top().length(), buffer);
	}

	public final int topDepth()
	{
		return top().kind;
	}

	public StateStack()
	{
		this.stack = new ObjectStack<>();
		this.cursor = new TextCursor();
		this.metrics = new DrawingDocument(13);
		this.selection = new DocumentTables();
		this.history = new FontRun(19);
		// Creates records 0 through 6, so itemAt and pushAt accept indexes 0 to 6.
		for (int i = 0; i <= 6; i++)
		{
			add(new TextRecord2(i));
			size();
		}
	}

	public final TextRecord2 itemAt(int i)
	{
		return get(i);
	}

	public final TextRecord2 top()
	{
		return this.stack.peek();
	}

	public final int topSize()
	{
		return top().length();
	}
}
